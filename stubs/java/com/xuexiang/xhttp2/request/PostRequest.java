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
    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "xhttp");
        thread.setDaemon(true);
        return thread;
    });
    private final String url;
    private final Callable<String> tokenSource;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public PostRequest(String url, Callable<String> token) {
        this.url = url;
        tokenSource = token;
    }

    public PostRequest params(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> void a(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        EXECUTOR.execute(() -> {
            Object result;
            try {
                result = send(proxy);
            } catch (Exception error) {
                // Failures are coded -1, or -2 when the reply JSON cannot be parsed, whereas
                // XHttp2 maps such failures to its own ApiException error constants.
                result = error instanceof ApiException ? error
                        : new ApiException(error.toString(), error instanceof JsonParseException ? -2 : -1);
            }
            Object outcome = result;
            new Handler(Looper.getMainLooper()).post(() -> deliver(proxy.getCallBack(), outcome));
        });
    }

    private ApiResult<?> send(CallBackProxy<?, ?> proxy) throws Exception {
        Class<?> proxyClass = proxy.getClass();
        while (!(proxyClass.getGenericSuperclass() instanceof ParameterizedType)) {
            proxyClass = proxyClass.getSuperclass();
        }
        Type type = ((ParameterizedType) proxyClass.getGenericSuperclass()).getActualTypeArguments()[0];
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Sends the params map as a JSON body, whereas an XHttp2 post sends params as form
            // fields unless JSON upload is requested.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            String token = tokenSource == null ? null : tokenSource.call();
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("token", token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(params).getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            if (status != 200) {
                throw new ApiException("HTTP " + status, -status);
            }
            ApiResult<?> reply = GSON.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
            if (reply == null) {
                throw new ApiException("empty reply", -2);
            }
            return reply;
        } finally {
            connection.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(CallBack<T> callBack, Object result) {
        if (callBack == null) {
            return;
        }
        if (result instanceof ApiException) {
            callBack.onError((ApiException) result);
            return;
        }
        ApiResult<T> reply = (ApiResult<T>) result;
        if (!reply.isOk()) {
            callBack.onError(new ApiException(reply.getMsg(), reply.getCode()));
            return;
        }
        try {
            callBack.onSuccess(reply.getData());
        } catch (Throwable error) {
            callBack.onError(error instanceof ApiException ? (ApiException) error : new ApiException(error.toString(), -3));
        }
    }
}
