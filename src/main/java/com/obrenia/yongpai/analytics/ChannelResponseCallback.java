/*
 * Handles the channel-list HTTP reply for ChannelManager.fetchChannels. On success it parses the
 * body with the manager's Gson into ChannelJson. Only when ret parses to 101 and data is non-empty
 * does it delete every ChannelItem row, assign checked ranks, save the new list and store the
 * reply's lastModify. Success and failure both end by calling onUpdated on the listener if it is
 * still reachable.
 */
package com.obrenia.yongpai.analytics;

import com.obrenia.yongpai.beanJson.ChannelJson;
import com.obrenia.yongpai.bean.ChannelItem;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;

class ChannelResponseCallback extends RequestCallBack<String> {

    final ChannelManager channelManager;
    final WeakReference callbackRef;

    ChannelResponseCallback(ChannelManager channelManager, WeakReference callbackRef) {

        this.channelManager = channelManager;
        this.callbackRef = callbackRef;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        LogUtils.e((new StringBuilder("update channel = ")).append(arg1).toString());
        if(callbackRef.get() != null)
        {
            ((UpdateListener)callbackRef.get()).onUpdated();
        }

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        LogUtils.w((new StringBuilder("update channel = ")).append(responseinfo.result).toString());
        try {
            channelManager.type = (new ChannelTypeToken(this)).getType();
            ChannelJson json = (ChannelJson) channelManager.gson.fromJson(responseinfo.result, channelManager.type);
            // Integer.parseInt throws on a non-numeric ret; the catch below absorbs it and the
            // listener is still notified.
            if(101 == Integer.parseInt(json.getRet())) 
            {
                List<ChannelItem> channels = json.getData();
                if(channels != null && !channels.isEmpty())
                {
                    channelManager.dbUtils.deleteAll(ChannelItem.class);
                    for(int i = 0; i < channels.size(); i++) 
                    {
                        ChannelItem item = channels.get(i);
                        // Static items get i+1; non-static items among the first five get i+10,
                        // and later ones keep checked as parsed, e.g. a non-static item at index 6
                        // is not ranked here.
                        if(1 == item.getIs_static())
                            item.setChecked(i + 1);
                        else
                        if(i < 5)
                            item.setChecked(i + 10);
                    }

                    channelManager.dbUtils.saveAll(channels);
                    channelManager.saveLastModify(json.getLastModify());
                }
            }
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        if(callbackRef.get() != null)
        {
            ((UpdateListener)callbackRef.get()).onUpdated();
        }

    }


}
