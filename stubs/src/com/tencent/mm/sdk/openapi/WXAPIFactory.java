// Stand-in for the WeChat SDK (billing, not rebuilt): WeChat is not installed here, so registerApp and sendReq
// answer false and no payment happens.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) { return false; }

            @Override
            public boolean sendReq(BaseReq request) { return false; }
        };
    }
}
