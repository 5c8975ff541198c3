/*
 * Base callback whose error handling logs the exception with its code and shows an error toast.
 * Subclasses supply onSuccess, and overrides of onError call super to keep this behaviour.
 */
package com.sylevia.camerascan.core.http.callback;

import android.util.Log;

import com.sylevia.camerascan.utils.XToastUtils;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;

public abstract class TipCallBack<T> extends CallBack<T> {
    @Override
    public void onError(ApiException e) {
        Log.e("TipCallBack", "code " + e.getCode(), e);
        XToastUtils.showErrorToast(e);
    }
}
