/*
 * Caches the four text views of one job row once per view and fills them from a GanweiDetailBean
 * in bind, which GanweiAdapter calls for every row shown.
 */
package com.obrenia.yongpai.JobPart.adapter;

import android.view.View;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;

import io.dcloud.H55BDF6BE.R;

class JobItemHolder {
    final GanweiAdapter adapter;

    private View rootView;
    private TextView titleView;
    private TextView countSexView;
    private TextView areaView;

    private TextView timeView;

    public JobItemHolder(GanweiAdapter adapter,View convertView){
        this.adapter = adapter;
        rootView = convertView;
        initViews();
    }


    private void initViews(){
        titleView = (TextView) rootView.findViewById(R.id.tv_job_item_title);
        areaView = (TextView) rootView.findViewById(R.id.tv_job_item_area);
        countSexView = (TextView) rootView.findViewById(R.id.tv_job_item_count_sex);
        timeView = (TextView) rootView.findViewById(R.id.tv_job_item_time);
    }

    final void bind(GanweiDetailBean bean) {
        titleView.setText(bean.getGwms());
        areaView.setText(bean.getZydq());
        // yyyyMMdd -> yyyy-MM-dd
        StringBuilder dateStr = new StringBuilder(bean.getJzrq());
        // Inserting at index 6 first leaves index 4 unchanged for the second insert. An
        // eight-character value becomes 9 characters with a dash at 6, then 10 with dashes at 4
        // and 7. A value shorter than six characters throws StringIndexOutOfBoundsException.
        dateStr.insert(6,"-");
        dateStr.insert(4,"-");
        timeView.setText(dateStr.toString());
        // Shows the first of zprs, zprsw and zprsm that is not "0", checked in that order; zprsm
        // is shown even if it is "0". A null zprs or zprsw throws NullPointerException.
        if(bean.getZprs().equals("0")){
            if(bean.getZprsw().equals("0")){
                countSexView.setText(bean.getZprsm()+"");
            }else{
                countSexView.setText(bean.getZprsw()+"");
            }
        }else{
            countSexView.setText(bean.getZprs()+"");
        }
    }


}
