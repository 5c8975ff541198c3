// Stand-in for XUpdate (not served here): fetches version JSON and offers a newer version.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private static Application application;
    private OnUpdateFailureListener failureListener;

    public static void init(Application app) {
        application = app;
    }

    public static XUpdate a() {
        return INSTANCE;
    }

    public void a(OnUpdateFailureListener listener) {
        failureListener = listener;
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    private static void fail(int code, String message) {
        OnUpdateFailureListener listener = INSTANCE.failureListener;
        if (listener != null) {
            listener.onFailure(new UpdateError(code, message));
        }
    }

    private static int ver() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (Exception error) {
            return 0;
        }
    }

    /**
     * Only these four fields of the fetched JSON are read, and no custom update parser can be
     * plugged in as the library allows.
     */
    private static final class VersionInfo {
        int VersionCode;
        String VersionName, ModifyContent, DownloadUrl;
    }

    public static final class Builder {
        private final Context context;
        private String url;

        Builder(Context context) {
            this.context = context;
        }

        public Builder a(String url) {
            this.url = url;
            return this;
        }

        public void b() {
            new Thread(() -> {
                Runnable task;
                try {
                    VersionInfo info = get();
                    task = info.VersionCode > ver() ? () -> show(info) : () -> fail(2004, "已是最新版本");
                } catch (Exception error) {
                    task = () -> fail(error instanceof IOException ? 2000 : 2001, "版本更新检查失败: " + error.getMessage());
                }
                new Handler(Looper.getMainLooper()).post(task);
            }).start();
        }

        private VersionInfo get() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                if (connection.getResponseCode() != 200) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    VersionInfo info = new Gson().fromJson(reader, VersionInfo.class);
                    if (info == null) {
                        throw new JsonParseException("empty response");
                    }
                    return info;
                }
            } finally {
                connection.disconnect();
            }
        }

        /**
         * The update button passes the download link to whatever app views URLs, whereas the
         * library downloads and installs the new package itself.
         */
        private void show(VersionInfo info) {
            new AlertDialog.Builder(context).setTitle("发现新版本 " + info.VersionName).setMessage(info.ModifyContent)
                    .setPositiveButton("更新", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.DownloadUrl))))
                    .setNegativeButton("取消", null).show();
        }
    }
}
