/*
 * Installs MultiDex as the base context is attached, before any other app code runs. When the
 * application is created, it initialises the basic library, the update helper and the ANR watchdog
 * in that order, then calls StatService.
 */
package com.sylevia.camerascan;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.baidu.mobstat.StatService;
import com.sylevia.camerascan.utils.sdkinit.ANRWatchDogInit;
import com.sylevia.camerascan.utils.sdkinit.XBasicLibInit;
import com.sylevia.camerascan.utils.sdkinit.XUpdateInit;

/**
 * 应用入口
 *
 */
public class MyApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Extra dex files must be installed before onCreate or any class kept in them is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
        StatService.a(this, true);
    }

    private void initSdks() {
        XBasicLibInit.init(this);
        XUpdateInit.init(this);
        MyApp.isDebugEnabled();
        ANRWatchDogInit.init();
        checkMainProcess();
    }

    /**
     * 判断当前进程
     */
    private boolean checkMainProcess() {
        // Yields false when no running process matches, because the name then stays empty.
        return getCurrentProcessName().equals(getPackageName());
    }

    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Walks every running process of the app. When the pid matches, that process name is kept;
        // otherwise the empty string stays.
        for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {
            if (pid == appProcess.pid) {
                processName = appProcess.processName;
            }
        }
        return processName;
    }

    /**
     * 框架的开发者模式开关，固定关闭
     */
    public static boolean isDebugEnabled() {
        // Returns a fixed false, whatever the build.
        return false;
    }

}
