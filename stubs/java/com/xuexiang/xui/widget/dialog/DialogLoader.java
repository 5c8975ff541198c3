// Stand-in for XUI (not served here): shows two-button AlertDialogs.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import androidx.appcompat.app.AlertDialog;

public final class DialogLoader {
    private static final DialogLoader I = new DialogLoader();

    public static DialogLoader a() { return I; }

    public Dialog a(Context c, String title, String content, String p, OnClickListener pl, String n, OnClickListener nl) {
        return new AlertDialog.Builder(c).setTitle(title).setMessage(content).setPositiveButton(p, pl).setNegativeButton(n, nl).show();
    }

    public Dialog a(Context c, String content, String p, OnClickListener pl, String n, OnClickListener nl) {
        return a(c, null, content, p, pl, n, nl);
    }
}
