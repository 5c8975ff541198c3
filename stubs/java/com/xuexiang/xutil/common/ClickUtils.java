// Stand-in for XUtil (not served here): press-twice-to-exit detection.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    public interface OnClick2ExitListener { void b(); void c(); }

    private static long t = -1;

    public static void a(long interval, OnClick2ExitListener l) {
        long n = SystemClock.uptimeMillis();
        if (t >= 0 && n - t <= interval) {
            t = -1;
            l.c();
        } else {
            t = n;
            l.b();
        }
    }
}
