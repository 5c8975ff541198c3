// Stand-in for Walle (not served here): reads the channel from the APK's META-INF/channel zip entry.
package com.meituan.android.walle;

import android.content.Context;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class WalleChannelReader {
    public static String getChannel(Context context) {
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            // Reads a plain zip entry; Walle itself reads the channel from the APK signing block.
            ZipEntry entry = zip.getEntry("META-INF/channel");
            if (entry == null) {
                return null;
            }
            try (Scanner scanner = new Scanner(zip.getInputStream(entry), "UTF-8").useDelimiter("\\A")) {
                return scanner.hasNext() ? scanner.next().trim() : "";
            }
        } catch (Exception error) {
            return null;
        }
    }
}
