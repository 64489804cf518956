/*
 * Routes messages back to the browse activity: what 1 calls loadStuffDetail, what 2 calls
 * showStuff, and any other value is dropped; both run on the looper of the thread that built the
 * handler.
 */
package com.obrenia.yongpai.activity.reportstuff;

import android.os.Handler;
import android.os.Message;

class BrowseHandler extends Handler {

    final ReportStuffBrowseActivity browseActivity;

    BrowseHandler(ReportStuffBrowseActivity activity) {
        super();
        browseActivity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what)  {
            case 1 :
                browseActivity.loadStuffDetail();
                break;

            case 2 :
                browseActivity.showStuff();
                break;

        }
    }
}
