// Stand-in for XUtil (not served here): string emptiness check.
package com.xuexiang.xutil.common;

public final class StringUtils {
    public static boolean a(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
