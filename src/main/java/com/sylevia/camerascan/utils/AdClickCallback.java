/*
 * Logs the outcome of an ad-click request under the tag logAdClickInfo: onError first runs
 * TipCallBack's own handling, while onSuccess only logs the returned string.
 */
package com.sylevia.camerascan.utils;

import android.util.Log;

import com.sylevia.camerascan.core.http.callback.TipCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

final class AdClickCallback extends TipCallBack<String> {

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        Log.i("logAdClickInfo","onError: "+e.toString());
    }

    @Override
    public void onSuccess(String s) {
        Log.i("logAdClickInfo","onSuccess: "+s.toString());
    }

}
