// Stand-in for AgentWeb (not served here): a plain WebView added to a parent, with back, JS bridge and lifecycle helpers.
package com.just.agentweb.core;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView web;

    private AgentWeb(WebView webView) {
        web = webView;
    }

    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity act;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;

        Builder(Activity activity) {
            act = activity;
        }

        public Builder a(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder a() {
            return this;
        }

        /**
         * Loads the URL into a bare WebView with JavaScript on and a default WebViewClient, added
         * straight to the parent; AgentWeb itself wraps its WebView in its own frame and can add a
         * progress indicator.
         */
        public AgentWeb a(String url) {
            WebView webView = new WebView(act);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            parent.addView(webView, layoutParams);
            webView.loadUrl(url);
            return new AgentWeb(webView);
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
            if (web.getParent() instanceof ViewGroup) {
                ((ViewGroup) web.getParent()).removeView(web);
            }
            web.destroy();
        }
    }

    public boolean d() {
        if (!web.canGoBack()) {
            return false;
        }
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
}
