/*
 * Shows a two-level list of GongZhongBean entries. Groups come from one list, and each group's
 * children come from the list at the same index in the other, so both lists need the same length.
 * Every call inflates a new row and ignores convertView. Tapping a child row opens
 * JobQueryListActivity for that child. The query label on either level passes the bean's code to
 * the OnCodeSelectedListener through QueryCodeClickListener, and that listener must be set before
 * a label is tapped.
 */
package com.obrenia.yongpai.JobPart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.bean.GongZhongBean;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class GongZhongExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    private List<GongZhongBean> groups;
    /**
     * children.get(g) holds the entries shown under groups.get(g).
     */
    private List<ArrayList<GongZhongBean>> children;
    OnCodeSelectedListener listener;

    public GongZhongExpandableAdapter(Context context,
                                      List<GongZhongBean> groups,
                                      List<ArrayList<GongZhongBean>> children){
        this.context = context;
        this.groups = groups;
        this.children = children;

    }

    public void setOnCodeSelectedListener(OnCodeSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition){
        // Both positions index straight into the lists; an out-of-range pair throws
        // IndexOutOfBoundsException.
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition){
        return 0;
    }

    @Override
    public View getChildView(int groupPosition,
                             int childPosition,
                             boolean isLastChild,
                             View convertView,
                             ViewGroup parent){
        final GongZhongBean bean = children.get(groupPosition)
                .get(childPosition);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent on every call, so no row view is reused.
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.item_job_child, null);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_child_title);
        TextView countView = (TextView) layout.findViewById(R.id.tv_child_count);
        TextView queryView = (TextView) layout.findViewById(R.id.tv_child_query);
        titleView.setText(bean.getTitle());
        // A zero count leaves the count view with the layout's own text. Group rows, by contrast,
        // always show the count.
        if (bean.getCount() != 0)
            countView.setText("(" + bean.getCount() + ")");

        // The whole row opens the query list; a tap on the label is handled by its own listener,
        // which sends only the code.
        layout.setOnClickListener(new JobQueryClickListener(this,bean));
        queryView.setOnClickListener(new QueryCodeClickListener(this,bean.getCode()));
        // Set visible on every child row whatever the layout's own setting.
        queryView.setVisibility(View.VISIBLE);
        return layout;
    }


    @Override
    public int getChildrenCount(int groupPosition){
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition){
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount(){
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition){
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded,
                             View convertView,
                             ViewGroup parent){
        GongZhongBean grBean = groups.get(groupPosition);

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.item_job_group, null);

        ImageView stateView = (ImageView) layout
                .findViewById(R.id.iv_group_indicate);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_group_title);
        TextView countView = (TextView) layout.findViewById(R.id.tv_group_count);
        TextView queryView = (TextView) layout.findViewById(R.id.tv_group_query);

        // Group rows get no row-level click listener, so a tap elsewhere on the row is left to the
        // list view; the label reports the group's code.
        queryView.setOnClickListener(new QueryCodeClickListener(this,grBean.getCode()));

        // Expanded groups show arrow_down and collapsed ones arrow_up.
        if (isExpanded)
            stateView.setImageResource(R.drawable.arrow_down);
        else
            stateView.setImageResource(R.drawable.arrow_up);
        titleView.setText(grBean.getTitle());
        // Shown even when the count is 0, as "(0)".
        countView.setText("(" + grBean.getCount() + ")");
        return layout;
    }

    @Override
    public boolean hasStableIds(){
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition){
        return true;
    }

}
