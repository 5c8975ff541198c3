/*
 * Object exposed to page JavaScript; its back method finishes the activity whenever agentWeb.d()
 * returns false.
 */
package com.sylevia.camerascan.activity.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.just.agentweb.core.AgentWeb;

/**
 * 注入网页的 ztfunc 对象
 */
public class AndroidInterfaceWeb {
    private final AgentWeb agentWeb;
    private final Activity activity;

    public AndroidInterfaceWeb(AgentWeb agentWeb, Activity activity) {
        this.agentWeb = agentWeb;
        this.activity = activity;
    }

    /**
     * 网页请求返回：有历史则后退，否则关闭页面
     */
    @JavascriptInterface
    public void back() {
        // JavascriptInterface methods run off the UI thread, so the check and finish are posted to
        // the UI thread.
        activity.runOnUiThread(() -> {
            if (!agentWeb.d()) {
                activity.finish();
            }
        });
    }
}
