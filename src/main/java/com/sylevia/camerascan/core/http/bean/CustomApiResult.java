/*
 * Response envelope holding the server's code, msg and data, exposed through ApiResult's getters;
 * each CallBackProxy in the app uses it as its envelope type.
 */
package com.sylevia.camerascan.core.http.bean;

import com.xuexiang.xhttp2.model.ApiResult;

public class CustomApiResult<T> extends ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public T getData() {
        return data;
    }
}
