// Stand-in for XUtil (not served here): writes bytes to a file.
package com.xuexiang.xutil.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileIOUtils {
    public static boolean a(String path, byte[] bytes) {
        File file = new File(path), parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream stream = new FileOutputStream(file)) {
            stream.write(bytes);
            return true;
        } catch (IOException error) {
            return false;
        }
    }
}
