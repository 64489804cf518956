/*
 * Holds the views of one GbRead row and fills them; bind runs for each item shown, on new and
 * recycled rows alike.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrenia.yongpai.zhukun.Model.GbRead;

import io.dcloud.H55BDF6BE.R;

class GbReadViewHolder {
    final GbReadAdapter adapter;
    View itemView;

    ImageView coverView;
    ImageView praiseIconView;
    TextView titleView;
    TextView childCommentView;
    TextView praiseCountView;
    TextView timeView;

    public GbReadViewHolder(GbReadAdapter adapter,View convertView){
        this.adapter = adapter;
        itemView = convertView;

        // Views are looked up once here, so a holder stays tied to the row it was created with.
        findViews();
    }

    public void findViews(){
        coverView = (ImageView)itemView.findViewById(R.id.iv_gbxx_iread);
        praiseIconView = (ImageView)itemView.findViewById(R.id.iv_gbxx_iread_item_dianzang);
        titleView = (TextView)itemView.findViewById(R.id.tv_gbxx_iread_title);
        childCommentView = (TextView)itemView.findViewById(R.id.tv_gbxx_iread_childcomment);
        praiseCountView = (TextView)itemView.findViewById(R.id.tv_gbxx_iread_item_dianzang_count);
        timeView = (TextView)itemView.findViewById(R.id.tv_gbxx_iread_item_time);
    }

    /**
     * Counts are joined to an empty string, so a null count would show as the text null.
     */
    public void bind(GbRead gbRead){

        //封面
        if(gbRead.getTb1()!=null && !gbRead.getTb1().isEmpty()){
            // Only a non-null, non-empty cover address is loaded with the adapter's image loader.
            // Any other value shows the default cover drawable, which also replaces an image left
            // on a recycled row.
            adapter.bitmapUtils.display(coverView,gbRead.getTb1());
        }
        else {
            coverView.setImageResource(R.drawable.gbxx_pai_02);
        }

        //标题
        titleView.setText(gbRead.getTitle());

        //评论数目
        childCommentView.setText(""+gbRead.getPinlun());

        //点赞数目
        praiseCountView.setText(""+gbRead.getPraise());

        //更新时间
        timeView.setText(gbRead.getUpdatetime());
    }
}
