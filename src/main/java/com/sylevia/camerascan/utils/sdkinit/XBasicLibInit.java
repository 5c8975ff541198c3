/*
 * Initialises the UI, utility and MMKV storage libraries with the application, then points XHttp
 * at the base URL from string resources and tells it where to read the access token.
 */
package com.sylevia.camerascan.utils.sdkinit;

import android.app.Application;

import com.sylevia.camerascan.R;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

/**
 * 基础库初始化：XUI、XUtil、MMKV 与网络请求
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application application) {
        XUI.init(application);
        XUtil.init(application);
        MMKVUtils.init(application);
        XHttp.setBaseUrl(application.getString(R.string.BASE_URL));
        // The lambda reads the stored token each time XHttp asks for it, so a token saved later is
        // picked up without re-initialising; it yields an empty string when none is stored.
        XHttp.setTokenSource(() -> MMKVUtils.getString("xc_access_token", ""));
    }
}
