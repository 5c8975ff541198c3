// Stand-in for XUI (not served here): short toasts placed by the shared Config.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class XToast {
    private static Toast l;

    public static Toast a(Context c, CharSequence s) { return m(c, s); }

    public static Toast b(Context c, CharSequence s) { return m(c, s); }

    public static Toast c(Context c, CharSequence s) { return m(c, s); }

    public static Toast d(Context c, CharSequence s) { return m(c, s); }

    private static Toast m(Context c, CharSequence s) {
        Toast t = Toast.makeText(c, s, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, Config.I.y);
        if (!Config.I.q && l != null) l.cancel();
        return l = t;
    }

    public static final class Config {
        private static final Config I = new Config();
        private int y;
        private boolean q = true;

        public static Config a() { return I; }

        public Config a(int yOffset) { y = yOffset; return this; }

        public Config a(boolean allowQueue) { q = allowQueue; return this; }
    }
}
