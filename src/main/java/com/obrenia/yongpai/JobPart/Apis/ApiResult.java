/*
 * Mutable holder for one parsed response, filled through setters and read through getters. Nothing
 * here checks or defaults the values, so an unset code reads as 0 and an unset message or data
 * reads as null.
 */
package com.obrenia.yongpai.JobPart.Apis;

/**
 * SOAP返回结果：FHM返回码、FHSM返回说明和数据
 */
public class ApiResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
