// Stand-in for XUI (not served here): short toasts placed by the shared Config.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class XToast {
    private static Toast lastToast;

    public static Toast a(Context context, CharSequence text) {
        return make(context, text);
    }

    public static Toast b(Context context, CharSequence text) {
        return make(context, text);
    }

    public static Toast c(Context context, CharSequence text) {
        return make(context, text);
    }

    public static Toast d(Context context, CharSequence text) {
        return make(context, text);
    }

    /**
     * Every entry point gives the same plain system toast with no icon, tint or custom view,
     * unlike the library's styled toasts; only the offset and queue setting from Config change it.
     */
    private static Toast make(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, Config.INSTANCE.yOffset);
        if (!Config.INSTANCE.allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        return lastToast = toast;
    }

    public static final class Config {
        private static final Config INSTANCE = new Config();
        private int yOffset;
        private boolean allowQueue = true;

        public static Config a() {
            return INSTANCE;
        }

        public Config a(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Config a(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }
}
