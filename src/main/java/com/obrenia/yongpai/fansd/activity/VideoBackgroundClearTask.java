/*
 * Sets the video surface background to transparent. VideoMessageHandler posts it with a one-second
 * delay after it switches players.
 */
package com.obrenia.yongpai.fansd.activity;

import android.graphics.Color;

class VideoBackgroundClearTask implements Runnable
{
    final VideoMessageHandler handler;

     VideoBackgroundClearTask( VideoMessageHandler messageHandler)
    {
        handler = messageHandler;
    }

    @Override
    public void run()
    {
        handler.activity.videoSurface.setBackgroundColor(Color.TRANSPARENT);
    }
}
