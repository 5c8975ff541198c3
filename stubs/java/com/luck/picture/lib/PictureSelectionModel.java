// Stand-in for PictureSelector (not served here): picker options; forResult opens the system image picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    private final Activity act;
    private int theme, max = 9, min, mode = PictureConfig.MULTIPLE;
    private ImageEngine engine;
    private boolean preview, camera, crop, compress, eggs;

    PictureSelectionModel(Activity activity) {
        act = activity;
    }

    public PictureSelectionModel theme(int themeId) {
        theme = themeId;
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine imageEngine) {
        engine = imageEngine;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxNum) {
        max = maxNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minNum) {
        min = minNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        preview = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        camera = enable;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        crop = enable;
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        compress = enable;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        eggs = enable;
        return this;
    }

    /**
     * Opens the system content picker and reads only the mode and maximum, so the stored theme,
     * engine, minimum, preview, camera, crop and compress settings have no effect, whereas the
     * library opens its own picker screen that applies them.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (mode == PictureConfig.MULTIPLE && max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        act.startActivityForResult(intent, requestCode);
    }
}
