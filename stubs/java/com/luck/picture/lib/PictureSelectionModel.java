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

    PictureSelectionModel(Activity a) {
        act = a;
    }
    public PictureSelectionModel theme(int v) { theme = v; return this; }
    public PictureSelectionModel loadImageEngine(ImageEngine v) { engine = v; return this; }
    public PictureSelectionModel maxSelectNum(int v) { max = v; return this; }
    public PictureSelectionModel minSelectNum(int v) { min = v; return this; }
    public PictureSelectionModel selectionMode(int v) { mode = v; return this; }
    public PictureSelectionModel previewImage(boolean v) { preview = v; return this; }
    public PictureSelectionModel isCamera(boolean v) { camera = v; return this; }
    public PictureSelectionModel enableCrop(boolean v) { crop = v; return this; }
    public PictureSelectionModel compress(boolean v) { compress = v; return this; }
    public PictureSelectionModel previewEggs(boolean v) { eggs = v; return this; }

    public void forResult(int requestCode) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (mode == PictureConfig.MULTIPLE && max > 1) i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        act.startActivityForResult(i, requestCode);
    }
}
