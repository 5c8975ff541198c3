// Stand-in for XUtil (not served here): writes bytes to a file.
package com.xuexiang.xutil.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileIOUtils {
    public static boolean a(String path, byte[] bytes) {
        File f = new File(path), p = f.getParentFile();
        if (p != null) p.mkdirs();
        try (OutputStream o = new FileOutputStream(f)) {
            o.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
