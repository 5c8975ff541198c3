/*
 * Helpers for rotating bitmaps and loading images with Glide.
 */
package com.sylevia.camerascan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片旋转与加载
 */
public final class ImageUtil {

    /**
     * Returns a new bitmap rotated by degrees with filtering. The output size follows the rotated
     * bounds, so 90 degrees on 400x300 gives 300x400. A null input returns null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 不含 "/" 的字符串视为 mipmap 资源名，其余（路径、URL、资源 id 等）直接交给 Glide
     */
    public static void loadImage(Context context, Object icon, ImageView imageView) {
        if (icon instanceof String && !((String) icon).contains("/")) {
            // A name such as "ic_scan" becomes its mipmap id. getIdentifier returns 0 for an
            // unknown name, and that 0 is what Glide receives.
            icon = context.getResources().getIdentifier((String) icon, "mipmap", context.getPackageName());
        }
        Glide.with(context).load(icon).into(imageView);
    }
}
