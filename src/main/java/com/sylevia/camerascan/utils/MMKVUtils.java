/*
 * Static wrappers over MMKV's default instance. init must run before any get or put. The value's
 * static type picks the put overload, and a key must be read back with the matching getter.
 */
package com.sylevia.camerascan.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 键值存储工具
 */
public final class MMKVUtils {

    /**
     * Throwing blocks instantiation even through reflection.
     */
    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        MMKV.initialize(context);
    }

    public static void put(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void put(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void put(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static String getString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent.
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }
}
