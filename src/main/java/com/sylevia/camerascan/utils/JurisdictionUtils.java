/*
 * Reads and writes flags in MMKV: privacy_agreed, is_login and is_vip. Each read falls back to
 * false or 0 when the key was never written.
 */
package com.sylevia.camerascan.utils;

/**
 * 隐私协议、登录与会员权限的判断
 */
public final class JurisdictionUtils {

    private JurisdictionUtils() {
        // Throwing blocks instantiation even through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isPrivacyAgreed() {
        return MMKVUtils.getBoolean("privacy_agreed", false);
    }

    public static void agreePrivacy() {
        MMKVUtils.put("privacy_agreed", true);
    }

    public static boolean isLogin() {
        return MMKVUtils.getBoolean("is_login", false);
    }

    /**
     * 会员才有使用权限
     */
    public static boolean hasPermission() {
        // Only exactly 1 counts as member; 0, or any other value, does not.
        return MMKVUtils.getInt("is_vip", 0) == 1;
    }
}
