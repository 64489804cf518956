/*
 * Handles the reply to the learning-videos request. It parses the JSON, fills up to four fixed
 * blocks with image, title and total duration, and records each video's id in the fragment's
 * videoIds. It then asks the fragment for praise and comment counts. Each video button gets a
 * listener that reads the fragment's viewing-log state and launches VideoActivity with the segment
 * URLs and durations. The loading indicator is dismissed on both failure and success.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.VideoPlaybackCache;
import com.obrenia.yongpai.fansd.activity.Json.VideoLJson;
import com.obrenia.yongpai.fansd.activity.VideoActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

/**
 * 学习模块视频: fills the four video blocks from the first four videos, then asks for their
 * praise and comment counts.
 */
class VideoListCallBack extends RequestCallBack<String>
{
    final CadreLearnBlockFragment fragment;

    VideoListCallBack(CadreLearnBlockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException e, String s)
    {
        fragment.dismissLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // fromJson returns null for an empty body, and the check below allows for that.
        VideoLJson videoJson = new Gson().fromJson(responseInfo.result, VideoLJson.class);
        // Only ret 0 with a data array counts as success. Any other reply skips the UI update but
        // still dismisses loading.
        if (videoJson != null && videoJson.getRet() == 0 && videoJson.getData() != null)
        {
            BlockViewHolder[] blocks = {fragment.firstBlock, fragment.secondBlock, fragment.thirdBlock, fragment.fourthBlock};
            LinearLayout[] buttons = {fragment.videoButton, fragment.videoButton1, fragment.videoButton2, fragment.videoButton3};
            // With fewer than four videos, the remaining blocks keep their old content and
            // listeners.
            for (int i = 0; i < 4 && i < videoJson.getData().size(); i++)
            {
                VideoLJson.VideoData video = videoJson.getData().get(i);
                // bitmapUtils loads the image into the block asynchronously.
                fragment.bitmapUtils.display(blocks[i].image, "" + video.getVideoImg());
                blocks[i].title.setText("" + video.getName());
                // The id is stored by block index so requestVideoCounts can match counts to
                // blocks.
                fragment.videoIds[i] = "" + video.getVideoId();
                ArrayList<String> urls = new ArrayList<String>();
                ArrayList<String> durations = new ArrayList<String>();
                // Sums the segment durations, each parsed as a float number of seconds.
                float seconds = 0;
                // 只取第一组地址，各段时长以秒计
                for (int j = 0; j < video.getVideoUrl().get(0).getUrl().size(); j++)
                {
                    urls.add(video.getVideoUrl().get(0).getUrl().get(j).getUrl());
                    durations.add(video.getVideoUrl().get(0).getUrl().get(j).getDuration());
                    // Every segment duration must parse as a float; the value is added to the
                    // running total.
                    seconds += Float.parseFloat(video.getVideoUrl().get(0).getUrl().get(j).getDuration());
                }
                // The cast truncates toward zero, so 125.9 seconds becomes 125.
                int total = (int) seconds;
                // Formats the total as minutes and zero-padded seconds. For 125 seconds: 125/60 =
                // 2 and 125%60 = 5, which is 9 or less, so a "0" is added, giving "时长 2:05".
                blocks[i].detail.setText("时长 " + (total / 60) + ":" + (total % 60 > 9 ? "" : "0") + (total % 60));
                buttons[i].setOnClickListener(openVideo(blocks[i], video, urls, durations));
            }
            // Runs only after every block's videoIds entry has been written in this loop.
            fragment.requestVideoCounts();
        }
        // Runs whether or not the reply was usable.
        fragment.dismissLoading();
    }

    /**
     * Opens the video where the viewing log left it; request code 130 makes the fragment reload.
     */
    private View.OnClickListener openVideo(final BlockViewHolder block, final VideoLJson.VideoData video,
                                           final ArrayList<String> urls, final ArrayList<String> durations)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Uses the base URL of the first URL group, matching the segments collected in
                // onSuccess.
                String baseUrl = "" + video.getVideoUrl().get(0).getBaseUrl();
                Intent intent = new Intent(fragment.getActivity(), VideoActivity.class);
                intent.putExtra("BaseURI", baseUrl);
                // Must come before the three extras below, because it sets currentId, seekPosition
                // and recordedTime on the fragment for this base URL.
                fragment.loadVideoLog(baseUrl);
                intent.putExtra("currentURIID", fragment.currentId);
                intent.putExtra("seekto", fragment.seekPosition);
                intent.putExtra("rec", fragment.recordedTime);
                // The player reads the image URL and the block's current drawable from these
                // static fields, not from the Intent.
                VideoPlaybackCache.imageUrl = "" + video.getVideoImg();
                VideoPlaybackCache.drawable = block.image.getDrawable();
                intent.putStringArrayListExtra("URI", urls);
                intent.putStringArrayListExtra("DURATION", durations);
                intent.putExtra("title", "" + video.getName());
                intent.putExtra("video_id", "" + video.getVideoId());
                // The same id is sent under two keys, "video_id" and "videoId".
                intent.putExtra("videoId", "" + video.getVideoId());
                fragment.startActivityForResult(intent, 130);
            }
        };
    }
}
