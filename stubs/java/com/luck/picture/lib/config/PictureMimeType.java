// Stand-in for PictureSelector (not served here): mime type selector.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
