// Stand-in for XHttp2 (not served here): receives a request's data or its error.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class CallBack<T> {
    public abstract void onSuccess(T response) throws Throwable;

    public abstract void onError(ApiException error);
}
