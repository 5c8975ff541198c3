/*
 * Shows toasts through XToast using the context from XUI.a(). The static block runs once, on first
 * use of the class, so its XToast.Config chain precedes every toast here. toast, warning and error
 * are aliases: warning goes to showInfoToast and error to showAlertToast, which uses the same
 * XToast.d call as showErrorToast.
 */
package com.sylevia.camerascan.utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

public final class XToastUtils {

    static {
        XToast.Config.a().a(200).a(false);
    }

    /**
     * 安全私有化工具类构造函数，避免反射调用多次构造
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showToast(CharSequence msg) {
        XToast.a(XUI.a(), msg).show();
    }


    public static void showErrorToast(Throwable e) {
        // Shows e.getMessage(), which is null for exceptions created without a message.
        XToast.d(XUI.a(), e.getMessage()).show();
    }

    public static void showAlertToast(CharSequence msg) {
        XToast.d(XUI.a(), msg).show();
    }

    public static void showInfoToast(CharSequence msg) {
        XToast.c(XUI.a(), msg).show();
    }

    public static void showDefaultToast(CharSequence msg) {
        XToast.b(XUI.a(), msg).show();
    }

    public static void toast(CharSequence msg) {
        showToast(msg);
    }

    public static void warning(CharSequence msg) {
        showInfoToast(msg);
    }

    public static void error(CharSequence msg) {
        showAlertToast(msg);
    }
}
