/*
 * Implementers such as the material-upload runnable forward each outcome to a UI handler.
 */
package com.obrenia.yongpai.JobPart.Apis;

/**
 * 接口回调：成功时给出数据，失败时给出错误码和说明
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onFailure(int code, String msg);
}
