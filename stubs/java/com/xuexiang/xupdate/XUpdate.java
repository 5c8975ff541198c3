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
    private static final XUpdate I = new XUpdate();
    private static Application s;
    private OnUpdateFailureListener f;

    public static void init(Application app) { s = app; }

    public static XUpdate a() { return I; }

    public void a(OnUpdateFailureListener l) { f = l; }

    public static B a(Context c) { return new B(c); }

    private static void fail(int code, String m) {
        OnUpdateFailureListener l = I.f;
        if (l != null) l.onFailure(new UpdateError(code, m));
    }

    private static int ver() {
        try {
            return s.getPackageManager().getPackageInfo(s.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private static final class V { int VersionCode; String VersionName, ModifyContent, DownloadUrl; }

    public static final class B {
        private final Context x;
        private String u;

        B(Context x) { this.x = x; }

        public B a(String url) { u = url; return this; }

        public void b() {
            new Thread(() -> {
                Runnable r;
                try {
                    V v = get();
                    r = v.VersionCode > ver() ? () -> show(v) : () -> fail(2004, "已是最新版本");
                } catch (Exception e) {
                    r = () -> fail(e instanceof IOException ? 2000 : 2001, "版本更新检查失败: " + e.getMessage());
                }
                new Handler(Looper.getMainLooper()).post(r);
            }).start();
        }

        private V get() throws IOException {
            HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try {
                if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
                try (Reader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
                    V v = new Gson().fromJson(in, V.class);
                    if (v == null) throw new JsonParseException("empty response");
                    return v;
                }
            } finally {
                c.disconnect();
            }
        }

        private void show(V v) {
            new AlertDialog.Builder(x).setTitle("发现新版本 " + v.VersionName).setMessage(v.ModifyContent)
                    .setPositiveButton("更新", (d, w) -> x.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v.DownloadUrl))))
                    .setNegativeButton("取消", null).show();
        }
    }
}
