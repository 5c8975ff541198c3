// Stand-in for AgentWeb (not served here): a plain WebView added to a parent, with back, JS bridge and lifecycle helpers.
package com.just.agentweb.core;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView web;

    private AgentWeb(WebView w) {
        web = w;
    }

    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity act;
        private ViewGroup parent;
        private ViewGroup.LayoutParams lp;

        Builder(Activity a) {
            act = a;
        }

        public Builder a(ViewGroup p, ViewGroup.LayoutParams l) {
            parent = p;
            lp = l;
            return this;
        }

        public Builder a() {
            return this;
        }

        public AgentWeb a(String url) {
            WebView w = new WebView(act);
            w.getSettings().setJavaScriptEnabled(true);
            w.setWebViewClient(new WebViewClient());
            parent.addView(w, lp);
            w.loadUrl(url);
            return new AgentWeb(w);
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder a(String name, Object obj) {
            web.addJavascriptInterface(obj, name);
            return this;
        }
    }

    public class WebLifeCycle {
        public void a() {
            web.onResume();
            web.resumeTimers();
        }

        public void b() {
            web.onPause();
            web.pauseTimers();
        }

        public void c() {
            if (web.getParent() instanceof ViewGroup) ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
        }
    }

    public boolean d() {
        if (!web.canGoBack()) return false;
        web.goBack();
        return true;
    }

    public JsInterfaceHolder g() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle b() {
        return new WebLifeCycle();
    }

    public boolean a(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && d();
    }

    public WebView getWebView() {
        return web;
    }
}
