// Stand-in for XUtil (not served here): saves a bitmap to a file.
package com.xuexiang.xutil.display;

import android.graphics.Bitmap;

import com.xuexiang.xutil.file.FileIOUtils;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {
    public static boolean a(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        return bitmap.compress(format, 100, stream) && FileIOUtils.a(path, stream.toByteArray());
    }
}
