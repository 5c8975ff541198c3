// Stand-in for XUI (not served here): keeps the application context for the UI helpers.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context a() {
        return application;
    }
}
