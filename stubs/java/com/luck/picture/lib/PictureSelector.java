// Stand-in for PictureSelector (not served here): entry point opening the system image picker.
package com.luck.picture.lib;

import android.app.Activity;

public class PictureSelector {
    private final Activity act;

    private PictureSelector(Activity activity) {
        act = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(act);
    }
}
