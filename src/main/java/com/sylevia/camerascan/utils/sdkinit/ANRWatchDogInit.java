/*
 * Starts a background watchdog that reports only hangs of the main thread, logging each one at
 * error level with its stack trace.
 */
package com.sylevia.camerascan.utils.sdkinit;

import android.util.Log;

import com.github.anrwatchdog.ANRWatchDog;

/**
 * ANR 监测：只记录，不抛出
 */
public final class ANRWatchDogInit {

    private ANRWatchDogInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init() {
        new ANRWatchDog()
                .setReportMainThreadOnly()
                .setANRListener(error -> Log.e("ANRWatchDog", "ANR", error))
                .start();
    }
}
