// Stand-in for Baidu Mobstat (not served here): analytics: plain stand-in, logs only.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {
    private static final String T = "StatService";

    public static void a(Context c, Boolean debug) { Log.d(T, "init debug=" + debug); }
    public static void setAppChannel(Context c, String channel, boolean save) { Log.d(T, "channel=" + channel); }
    public static void c(Context c) { Log.d(T, "start"); }
    public static void onResume(Context c) { Log.d(T, "resume " + c.getClass().getSimpleName()); }
    public static void onPause(Context c) { Log.d(T, "pause " + c.getClass().getSimpleName()); }
}
