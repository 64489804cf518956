/*
 * Dispatches click messages for LifeFragment: a message with what 3 carries url, name and an
 * optional category in its data bundle.
 */
package com.obrenia.yongpai.fragment;

import android.os.Handler;
import android.os.Message;

class LifeMessageHandler extends Handler{
    final LifeFragment fragment;

    LifeMessageHandler(LifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                String category = msg.getData().getString("category");
                // Without a category, the url is opened in a browser. With one, the category goes
                // to the fragment's menu handling together with url and name. Any what other than
                // 3 is ignored.
                if(category==null){
                    this.fragment.openBrowser(
                            msg.getData().getString("url"),
                            msg.getData().getString("name")
                    );
                }
                else{
                    this.fragment.handleMenuClick(
                            category,
                            msg.getData().getString("url"),
                            msg.getData().getString("name")
                    );
                }
        }
    }
}
