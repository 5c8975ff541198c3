// Stand-in for XUtil (not served here): the app's files directory.
package com.xuexiang.xutil.file;

import android.content.Context;

import com.xuexiang.xutil.XUtil;

import java.io.File;

public final class FileUtils {
    public static String b() {
        Context context = XUtil.getContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
