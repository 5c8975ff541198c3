// Stand-in for XUtil (not served here): keeps the app context and the list of live activities.
package com.xuexiang.xutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class XUtil {
    private static Application s;
    private static final List<Activity> L = new ArrayList<>();

    public static void init(Application app) {
        s = app;
        L.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { L.add(a); }
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) { L.remove(a); }
        });
    }

    public static Context getContext() { return s; }

    public static Activity a() { return L.isEmpty() ? null : L.get(L.size() - 1); }

    public static void d() { for (Activity a : new ArrayList<>(L)) a.finish(); }
}
