/*
 * Enum singleton that gives the picture selector a Glide-based ImageEngine; loadImage loads the
 * url into the view with Glide's default settings.
 */
package com.sylevia.camerascan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 图片选择器用 Glide 加载图片
 */
public enum GlideEngine implements ImageEngine {
    INSTANCE;

    public static GlideEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
