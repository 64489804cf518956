/*
 * Shows a list of Collection items as rows, each with a title and two delete controls, for the
 * SwipeListView given at construction. getView inflates a new row on every call. Binding the final
 * row asks the registered OnLoadMoreListener for more data. Both delete controls in a row share
 * one DeleteClickListener, which keeps that row's position and acts on the adapter's swipeListView
 * field.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.obrenia.yongpai.bean.Collection;

import io.dcloud.H55BDF6BE.R;

import java.util.List;

public class CollectionAdapter extends ArrayAdapter<Collection> {

    private TextView titleView;
    private int layoutId;
    /**
     * Package-visible so DeleteClickListener can close and dismiss rows through it.
     */
    SwipeListView swipeListView;
    private OnLoadMoreListener loadMoreListener;
    /**
     * The same list handed to the superclass; only its size is read here, to detect the last row.
     */
    private List<Collection> collections;

    public CollectionAdapter(Context context, int resource, List<Collection> objects, SwipeListView swipelistview) {
        super(context, resource, objects);
        layoutId = resource;
        swipeListView = swipelistview;
        collections = objects;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Binding the last row calls onLoadMore on the listener. setOnLoadMoreListener must be
        // called before the list is shown, because the listener is used here without a null check.
        if (position == collections.size() - 1) {
            loadMoreListener.onLoadMore();
        }

        //获取每一项的数据
        Collection collection = getItem(position);

        //加载视图
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);

        //获取控件
        titleView = (TextView) view.findViewById(R.id.tv_collection_title);
        // convertView is never reused, so each call builds a fresh row. titleView is overwritten
        // on every call and ends up referring to the most recently bound row.
        titleView.setText(collection.getTitle());

        //设置按钮的点击监听
        Button deleteButton = (Button) view.findViewById(R.id.btn_delete);
        ImageView deleteImage = (ImageView) view.findViewById(R.id.img_delete);
        // The listener captures the position at bind time. In a list of 5, the last row holds
        // index 4, and a tap on either of its delete controls closes and dismisses index 4 in the
        // swipe list.
        View.OnClickListener clickListener = new DeleteClickListener(this,position);
        deleteButton.setOnClickListener(clickListener);
        deleteImage.setOnClickListener(clickListener);

        return view;
    }
}
