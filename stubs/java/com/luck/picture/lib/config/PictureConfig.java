// Stand-in for PictureSelector (not served here): selection mode constants.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
}
