// Stand-in for XHttp2 (not served here): holds the base URL and token source and starts POST requests.
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.PostRequest;

import java.util.concurrent.Callable;

public final class XHttp {
    private static String baseUrl = "";
    private static Callable<String> tokenSource;

    private XHttp() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setTokenSource(Callable<String> source) {
        tokenSource = source;
    }

    public static PostRequest c(String path) {
        return new PostRequest(baseUrl + path, tokenSource);
    }
}
