package com.obrenia.yongpai.zhukun.UmLogin;

/**
 * 退出回掉接口
 */
public interface LogoutListener {
    /**
     * 删除成功
     * @param platform
     */
    void onDeleted(String platform);
    /**
     * 删除失败
     * @param state
     */
    void onError(final int state);

}
