// Stand-in for XUtil (not served here): the app's files directory.
package com.xuexiang.xutil.file;

import android.content.Context;

import com.xuexiang.xutil.XUtil;

import java.io.File;

public final class FileUtils {
    public static String b() {
        Context c = XUtil.getContext();
        File f = c.getExternalFilesDir(null);
        return (f != null ? f : c.getFilesDir()).getAbsolutePath();
    }
}
