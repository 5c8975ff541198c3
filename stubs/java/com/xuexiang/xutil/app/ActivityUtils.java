// Stand-in for XUtil (not served here): starts an activity from the top live activity or the app.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {
    public static void b(Class<? extends Activity> activityClass) {
        Activity top = XUtil.a();
        Context context = top != null ? top : XUtil.getContext();
        Intent intent = new Intent(context, activityClass);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
