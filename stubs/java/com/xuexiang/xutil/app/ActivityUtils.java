// Stand-in for XUtil (not served here): starts an activity from the top live activity or the app.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {
    public static void b(Class<? extends Activity> k) {
        Activity a = XUtil.a();
        Context c = a != null ? a : XUtil.getContext();
        Intent i = new Intent(c, k);
        if (a == null) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }
}
