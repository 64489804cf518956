/*
 * PostCallback notifies this once a post finishes with status 200.
 */
package com.obrenia.yongpai.zhukun.UmShare;

public interface ShareCallback {
    /**
     * 分享结束后的回调方法
     */
    public void onShared();
}
