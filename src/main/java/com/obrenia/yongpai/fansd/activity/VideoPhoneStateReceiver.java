/*
 * Pauses VideoActivity's active player when the phone starts ringing and resumes it when the call
 * state returns to idle. The off-hook state leaves playback unchanged.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

class VideoPhoneStateReceiver extends BroadcastReceiver
{
    final VideoActivity  activity;
     VideoPhoneStateReceiver(VideoActivity  context)
    {
       activity = context;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The state is read from TelephonyManager rather than from the intent, so every broadcast
        // delivered here re-checks the current call state.
        switch (manager.getCallState()) {
            case TelephonyManager.CALL_STATE_RINGING:
                activity.mediaPlayers[activity.currentPlayer].pause();
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                activity.mediaPlayers[activity.currentPlayer].start();
                break;
        }
    }
}
