// Stand-in for XUI (not served here): converts dp to pixels.
package com.xuexiang.xui.utils;

import android.content.Context;

public final class DensityUtils {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
