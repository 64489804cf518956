/*
 * Shows each FeedbackFaq as a row with its title, reusing a recycled row when one is offered and
 * inflating the given layout otherwise.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obrenia.yongpai.zhukun.Model.FeedbackFaq;

import io.dcloud.H55BDF6BE.R;

import java.util.List;

/**
 * 反馈常见问题列表适配器<br>
 */
public class FeedbackFaqAdapter extends ArrayAdapter<FeedbackFaq> {

    private int                         layoutId;

    public FeedbackFaqAdapter(Context context, int resource, List<FeedbackFaq> objects) {
        super(context, resource, objects);

        layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FeedbackFaq faq = getItem(position);

        //加载视图
        View view = convertView;
        if(view == null){
            view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        }

        // The title view is looked up again on every call, since no holder is kept on the row.
        TextView title = (TextView)view.findViewById(R.id.tv_faq_title);
        title.setText(faq.getTitle());

        return view;
    }

}
