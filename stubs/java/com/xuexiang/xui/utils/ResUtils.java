// Stand-in for XUI (not served here): reads the application's resources.
package com.xuexiang.xui.utils;

import android.content.res.Resources;

import com.xuexiang.xui.XUI;

public final class ResUtils {
    public static Resources a() {
        return XUI.a().getResources();
    }

    public static String a(int id) {
        return a().getString(id);
    }
}
