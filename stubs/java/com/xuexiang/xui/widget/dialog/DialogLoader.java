// Stand-in for XUI (not served here): shows two-button AlertDialogs.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import androidx.appcompat.app.AlertDialog;

public final class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    public static DialogLoader a() {
        return INSTANCE;
    }

    public Dialog a(Context context, String title, String content, String positiveText, OnClickListener positiveListener,
                    String negativeText, OnClickListener negativeListener) {
        // Shows an AppCompat AlertDialog here; XUI's loader hands the request to its dialog
        // strategy instead.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(content).setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener).show();
    }

    public Dialog a(Context context, String content, String positiveText, OnClickListener positiveListener,
                    String negativeText, OnClickListener negativeListener) {
        return a(context, null, content, positiveText, positiveListener, negativeText, negativeListener);
    }
}
