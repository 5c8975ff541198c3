// Stand-in for XUtil (not served here): saves a bitmap to a file.
package com.xuexiang.xutil.display;

import android.graphics.Bitmap;

import com.xuexiang.xutil.file.FileIOUtils;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {
    public static boolean a(Bitmap b, String path, Bitmap.CompressFormat f) {
        if (b == null) return false;
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        return b.compress(f, 100, o) && FileIOUtils.a(path, o.toByteArray());
    }
}
