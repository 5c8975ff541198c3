// Stand-in for XHttp2 (not served here): JSON POST sent off the main thread, reply parsed with Gson and delivered on it.
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PostRequest {
    private static final Gson G = new Gson();
    private static final ExecutorService E = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xhttp");
        t.setDaemon(true);
        return t;
    });
    private final String u;
    private final Callable<String> t;
    private final Map<String, Object> p = new LinkedHashMap<>();

    public PostRequest(String url, Callable<String> token) {
        u = url;
        t = token;
    }

    public PostRequest params(String key, Object value) {
        p.put(key, value);
        return this;
    }

    public <T> void a(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        E.execute(() -> {
            Object r;
            try {
                r = send(proxy);
            } catch (Exception e) {
                r = e instanceof ApiException ? e : new ApiException(e.toString(), e instanceof JsonParseException ? -2 : -1);
            }
            Object o = r;
            new Handler(Looper.getMainLooper()).post(() -> deliver(proxy.getCallBack(), o));
        });
    }

    private ApiResult<?> send(CallBackProxy<?, ?> x) throws Exception {
        Class<?> c = x.getClass();
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) c = c.getSuperclass();
        Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        HttpURLConnection h = (HttpURLConnection) new URL(u).openConnection();
        try {
            h.setConnectTimeout(10000);
            h.setReadTimeout(10000);
            h.setRequestMethod("POST");
            h.setDoOutput(true);
            h.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            String k = t == null ? null : t.call();
            if (k != null && !k.isEmpty()) h.setRequestProperty("token", k);
            try (OutputStream o = h.getOutputStream()) {
                o.write(G.toJson(p).getBytes("UTF-8"));
            }
            int s = h.getResponseCode();
            if (s != 200) throw new ApiException("HTTP " + s, -s);
            ApiResult<?> r = G.fromJson(new InputStreamReader(h.getInputStream(), "UTF-8"), type);
            if (r == null) throw new ApiException("empty reply", -2);
            return r;
        } finally {
            h.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(CallBack<T> c, Object r) {
        if (c == null) return;
        if (r instanceof ApiException) {
            c.onError((ApiException) r);
            return;
        }
        ApiResult<T> e = (ApiResult<T>) r;
        if (!e.isOk()) {
            c.onError(new ApiException(e.getMsg(), e.getCode()));
            return;
        }
        try {
            c.onSuccess(e.getData());
        } catch (Throwable x) {
            c.onError(x instanceof ApiException ? (ApiException) x : new ApiException(x.toString(), -3));
        }
    }
}
