// Stand-in for XHttp2 (not served here): reply envelope with code, message and data.
package com.xuexiang.xhttp2.model;

public abstract class ApiResult<T> {
    public abstract int getCode();

    public abstract String getMsg();

    public abstract T getData();

    public boolean isOk() {
        return getCode() == 0;
    }
}
