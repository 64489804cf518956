// Stand-in for the WeChat SDK (billing, not rebuilt): a request sent through IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
