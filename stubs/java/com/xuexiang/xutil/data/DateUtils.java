// Stand-in for XUtil (not served here): formats the current time as a file-name stamp.
package com.xuexiang.xutil.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static String a() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
