// Stand-in for XHttp2 (not served here): holds the base URL and token source and starts POST requests.
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.PostRequest;

import java.util.concurrent.Callable;

public final class XHttp {
    private static String b = "";
    private static Callable<String> t;

    private XHttp() {
    }

    public static void setBaseUrl(String url) {
        b = url;
    }

    public static void setTokenSource(Callable<String> source) {
        t = source;
    }

    public static PostRequest c(String path) {
        return new PostRequest(b + path, t);
    }
}
