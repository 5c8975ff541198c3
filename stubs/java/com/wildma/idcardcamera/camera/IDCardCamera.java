// Stand-in for IDCardCamera (not served here): a device: plain stand-in, opens the system camera capture.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public final class IDCardCamera {
    public static final int TYPE_IDCARD_FRONT = 1, TYPE_IDCARD_BACK = 2, RESULT_CODE = 0x14;
    public static final String IMAGE_PATH = "image_path";
    private final Activity act;

    private IDCardCamera(Activity activity) {
        act = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCamera(int type) {
        // Starts the system camera, which puts no image_path extra in its result, so getImagePath
        // yields null here, unlike the library's own ID-card camera screen.
        act.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), type);
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
