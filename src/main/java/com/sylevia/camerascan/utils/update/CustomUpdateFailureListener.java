/*
 * Handles a failed update check by always logging the error code and message, and by also showing
 * the message as a toast when showAll was set.
 */
package com.sylevia.camerascan.utils.update;

import android.util.Log;

import com.sylevia.camerascan.utils.XToastUtils;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

/**
 * 版本更新失败：按需提示，并始终记录日志
 */
public class CustomUpdateFailureListener implements OnUpdateFailureListener {
    /**
     * Fixed per listener: false keeps failures out of the UI, leaving only the log line.
     */
    private final boolean showAll;

    public CustomUpdateFailureListener(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public void onFailure(UpdateError error) {
        if (showAll) {
            XToastUtils.showToast(error.getMessage());
        }
        Log.e("XUpdate", error.getCode() + ": " + error.getMessage());
    }
}
