// Stand-in for Baidu Mobstat (not served here): analytics: plain stand-in, logs only.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {
    private static final String TAG = "StatService";

    public static void a(Context context, Boolean debug) {
        Log.d(TAG, "init debug=" + debug);
    }

    public static void setAppChannel(Context context, String channel, boolean save) {
        Log.d(TAG, "channel=" + channel);
    }

    public static void c(Context context) {
        Log.d(TAG, "start");
    }

    /**
     * Nothing is recorded or sent here; Baidu's onResume starts timing the page for its
     * statistics.
     */
    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }
}
