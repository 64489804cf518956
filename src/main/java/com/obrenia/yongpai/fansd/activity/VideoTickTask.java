/*
 * Timer task that posts message 1 to VideoActivity's handler. This moves the seconds-counter
 * update from the timer thread onto the handler's thread.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Message;

import java.util.TimerTask;

class VideoTickTask extends TimerTask
{
    final VideoActivity  activity;
     VideoTickTask(VideoActivity  context)
    {
        activity = context;
    }

    @Override
    public void run()
    {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
