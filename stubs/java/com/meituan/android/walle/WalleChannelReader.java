// Stand-in for Walle (not served here): reads the channel from the APK's META-INF/channel zip entry.
package com.meituan.android.walle;

import android.content.Context;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class WalleChannelReader {
    public static String getChannel(Context context) {
        try (ZipFile z = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry e = z.getEntry("META-INF/channel");
            if (e == null) return null;
            try (Scanner s = new Scanner(z.getInputStream(e), "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next().trim() : "";
            }
        } catch (Exception ex) {
            return null;
        }
    }
}
