// Stand-in for XUtil (not served here): press-twice-to-exit detection.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    public interface OnClick2ExitListener {
        void b();

        void c();
    }

    private static long lastTime = -1;

    public static void a(long interval, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (lastTime >= 0 && now - lastTime <= interval) {
            lastTime = -1;
            listener.c();
        } else {
            lastTime = now;
            listener.b();
        }
    }
}
