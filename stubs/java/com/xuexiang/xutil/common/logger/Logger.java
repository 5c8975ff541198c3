// Stand-in for XUtil (not served here): logs messages at error level.
package com.xuexiang.xutil.common.logger;

import android.util.Log;

public final class Logger {
    public static void f(String msg) {
        Log.e("Logger", msg);
    }
}
