/*
 * Timer task that advances the seek bar by one step per run. It is scheduled every 1000 ms, which
 * gives one step per second.
 */
package com.obrenia.yongpai.fansd.activity;

import java.util.TimerTask;

class VideoProgressTask extends TimerTask
{
    final VideoActivity  activity;
     VideoProgressTask(VideoActivity  context)
    {
       activity = context;
    }

    @Override
    public void run()
    {
        activity.seekBar.setProgress(activity.seekBar.getProgress() + 1);
    }
}
