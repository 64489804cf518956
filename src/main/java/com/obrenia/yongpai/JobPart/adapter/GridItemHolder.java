/*
 * Holds one grid cell's icon and title views and listens itself for taps on the whole cell. Each
 * tap is forwarded, with the cell's current adapter position, to the adapter's listener when one
 * is set.
 */
package com.obrenia.yongpai.JobPart.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

public class GridItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    final GridItemAdapter adapter;

    public ImageView iconView;
    public TextView titleView;

    public GridItemHolder(GridItemAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        titleView = (TextView) itemView.findViewById(R.id.circle_itemname);
        iconView = (ImageView) itemView.findViewById(R.id.circle_itemimg);

    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
        // removed, and that value is passed on as is.
        if(adapter.itemClickListener!=null)
            adapter.itemClickListener.onItemClick(view,getAdapterPosition());
    }
}
