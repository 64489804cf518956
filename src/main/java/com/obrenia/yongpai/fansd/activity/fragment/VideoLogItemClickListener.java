/*
 * Starts VideoActivity for a clicked viewing-history row. It reads the row's map from
 * activity.logList and stores the image URL and the drawable in the row's vl_img into static
 * fields of VideoPlaybackCache. It then queries the activity's dbUtils for every UriLog whose
 * baseUrl equals the row's BaseUrl, and passes their urls and slen values as parallel lists
 * together with title, video id, CurrentId, rec and seekto.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.obrenia.yongpai.fansd.activity.FansdToolClass.VideoPlaybackCache;
import com.obrenia.yongpai.fansd.activity.UriLog;
import com.obrenia.yongpai.fansd.activity.VideoActivity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

//视听记录条目点击事件监听
class VideoLogItemClickListener implements AdapterView.OnItemClickListener
{
    final VideoLogActivity activity;

    VideoLogItemClickListener(VideoLogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("BaseURI", "" + activity.logList.get(position).get("BaseUrl"));
        // The static cache is written before the query, so it changes even when the query fails
        // and no activity starts.
        VideoPlaybackCache.imageUrl = "" + activity.logList.get(position).get("Img");

        // The view is the clicked row, so this takes the drawable its image already shows.
        VideoPlaybackCache.imageDrawable = ((ImageView) view.findViewById(R.id.vl_img)).getDrawable();

        ArrayList<String> urls = new ArrayList<String>();
        ArrayList<String> durations = new ArrayList<String>();

        try
        {
            List<UriLog> uriLogs =
                    activity.dbUtils.findAll(Selector.from(UriLog.class)
                                                     .where("baseUrl",
                                                            "=",
                                                            "" + activity.logList.get(
                                                                    position).get(
                                                                    "BaseUrl")));
            // The urls and durations lists grow together, so index j in each refers to the same
            // UriLog.
            for (int j = 0; j < uriLogs.size(); j++)
            {
                urls.add(uriLogs.get(j).getUrl());
                durations.add(uriLogs.get(j).getSlen());
            }
        }
        catch (DbException e)
        {
            e.printStackTrace();
            return;
        }
        // If the query throws, no intent goes out.
        intent.putStringArrayListExtra("URI", urls);
        intent.putExtra("title", "" + activity.logList.get(position).get("Title"));
        intent.putStringArrayListExtra("DURATION", durations);
        // The same video id goes out under two keys, video_id and videoId.
        intent.putExtra("video_id", ""+activity.logList.get(position).get("videoId"));
        intent.putExtra("videoId", ""+activity.logList.get(position).get("videoId"));
        // These casts unbox the stored values, so CurrentId, rec and seekto must be Integer
        // objects in the map; a missing key would throw here.
        intent.putExtra("currentURIID",
                        (int) activity.logList.get(position).get("CurrentId"));
        intent.putExtra("rec", (int) activity.logList.get(position).get("rec"));
        intent.putExtra("seekto", (int) activity.logList.get(position).get("seekto"));

        activity.startActivity(intent);
    }
}
