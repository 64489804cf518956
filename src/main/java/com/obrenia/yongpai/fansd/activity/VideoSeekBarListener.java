/*
 * Turns seek-bar drags into playback positions. A touch pauses the active player. Release maps the
 * bar position through indexMaps to a segment index and an offset inside it, then caches from
 * there.
 */
package com.obrenia.yongpai.fansd.activity;

import android.widget.SeekBar;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final VideoActivity  activity;
     VideoSeekBarListener(VideoActivity  context)
    {
       activity = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar,
                                  int progress, boolean fromUser)
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        activity.mediaPlayers[activity.currentPlayer].pause();
        // With playerReady false and the dialog shown on release, the state matches the condition
        // under which NextVideoPreloadTask posts message 0.
        activity.playerReady = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        int progress = seekBar.getProgress();
        // indexMaps[progress] holds two values: element 0 is the segment index, and element 1 is
        // the millisecond offset that VideoPreparedListener later seeks to.
        activity.currentUriIndex = activity.indexMaps[progress].get(0);
        activity.seekPosition = activity.indexMaps[progress].get(1);

        activity.loadingDialog.show();
        // Converts milliseconds to seconds for the elapsed counter, so 65000 becomes 65.
        activity.recordPosition = activity.cumulativeMillis[progress] / 1000;
        activity.cacheNextSegment();
    }
}
