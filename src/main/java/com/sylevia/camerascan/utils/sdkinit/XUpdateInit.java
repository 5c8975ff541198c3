/*
 * Hands the application to XUpdate's initialisation and does no other setup.
 */
package com.sylevia.camerascan.utils.sdkinit;

import android.app.Application;

import com.xuexiang.xupdate.XUpdate;

/**
 * 版本更新初始化
 */
public final class XUpdateInit {
    public static void init(Application app) { XUpdate.init(app); }
}
