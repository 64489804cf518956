/*
 * Supplies grid cells from a list of maps, showing the String under "name" beside the same
 * jiuye_butie icon in every cell. Cells are GridItemHolder objects, which read itemClickListener
 * directly to report taps.
 */
package com.obrenia.yongpai.JobPart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GridItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Map<String,Object>> items = new ArrayList<>();
    private Context context;
    /**
     * Package-visible so GridItemHolder can read it; while null, taps do nothing.
     */
    OnItemClickListener itemClickListener;
    public GridItemAdapter(Context context, List<Map<String,Object>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with no root and not attached, leaving RecyclerView to add the view.
        View view = inflater.inflate(R.layout.item_grid_jiuye, null, false);
        return new GridItemHolder(this,view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // A value under "name" that is not a String throws ClassCastException in the cast below.
        if(viewHolder instanceof GridItemHolder){
            ((GridItemHolder) viewHolder).iconView.setImageResource(R.drawable.jiuye_butie);
            ((GridItemHolder) viewHolder).titleView.setText((String) items.get(i).get("name"));
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
