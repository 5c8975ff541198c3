/*
 * Fixes CallBackProxy's type parameters to CustomApiResult<String> and String, and its one
 * constructor passes null to the CallBackProxy constructor.
 */
package com.sylevia.camerascan.utils;

import com.sylevia.camerascan.core.http.bean.CustomApiResult;
import com.xuexiang.xhttp2.callback.CallBackProxy;

/**
 * @description: 接口请求的结果回调类
 */
final class ApiCallback extends CallBackProxy<CustomApiResult<String>, String> {

    protected ApiCallback() {
        super(null);
    }
}
