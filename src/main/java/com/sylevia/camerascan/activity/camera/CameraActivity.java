/*
 * Takes a photo with the legacy Camera API on a SurfaceView preview, or reads an image chosen from
 * the album. The bytes are saved through Utils.saveImage, and ScanResultActivityV2 opens with the
 * saved path and the type extra. The camera field is opened when the surface is created and
 * released on pause or when the surface is destroyed. Because the shutter checks that field for
 * null, a missing or failed camera leaves only the album route. Both routes meet in handOn, which
 * reports null or empty bytes with an error toast.
 */
package com.sylevia.camerascan.activity.camera;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.sylevia.camerascan.R;
import com.sylevia.camerascan.activity.ScanResultActivityV2;
import com.sylevia.camerascan.core.BaseActivity;
import com.sylevia.camerascan.utils.RotateSensorHelper;
import com.sylevia.camerascan.utils.Utils;
import com.sylevia.camerascan.utils.XToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 拍照或从相册选图，保存后连同识别类型交给 ScanResultActivityV2；设备没有相机时只能用相册
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PictureCallback {
    /**
     * Request code that onActivityResult matches to recognise the album result.
     */
    private static final int REQUEST = 100;

    /**
     * Recognition type, passed on unchanged to ScanResultActivityV2.
     */
    private String type;
    /**
     * Non-null only from a successful surfaceCreated until the next releaseCamera.
     */
    private Camera camera;
    private RotateSensorHelper rotateHelper;

    public static void open(Context context, String type) {
        context.startActivity(new Intent(context, CameraActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        type = getIntent().getStringExtra("type");
        ((SurfaceView) findViewById(R.id.surface)).getHolder().addCallback(this);
        View shutter = findViewById(R.id.btn_shutter);
        View album = findViewById(R.id.btn_album);
        shutter.setOnClickListener(v -> {
            // Null when the camera could not be opened or after onPause released it.
            if (camera == null) {
                XToastUtils.warning("相机不可用");
                return;
            }
            try {
                // Only the third callback is given, so onPictureTaken receives the JPEG bytes. If
                // takePicture throws, the tap has no effect.
                camera.takePicture(null, null, this);
            } catch (RuntimeException ignored) {
            }
        });
        album.setOnClickListener(v -> Utils.openPictureSelector(this).forResult(REQUEST));
        // The helper gets the two buttons and is released in onDestroy.
        rotateHelper = new RotateSensorHelper(this, new ArrayList<>(Arrays.asList(shutter, album)));
    }

    @Override
    protected void onPause() {
        // The camera is released before super.onPause. Preview comes back only when the surface is
        // created again.
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        rotateHelper.release();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // 没有后置相机时返回 null，没有权限时抛异常
            camera = Camera.open();
            // When Camera.open returned null, this line throws NullPointerException, and the catch
            // below handles it.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening or setting up the preview leaves camera null, so the
            // shutter shows the warning instead.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        // Also releases here so the camera is not held by a surface that no longer exists.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera c) {
        // The preview is not restarted after the picture; the flow moves on to the result screen.
        handOn(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and null data are ignored.
        if (requestCode != REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // Some pickers return the pick only in ClipData; only the first item is used.
        if (uri == null && data.getClipData() != null) {
            uri = data.getClipData().getItemAt(0).getUri();
        }
        // uri can still be null here. Opening it then fails inside read's try, read returns null,
        // and handOn reports the failure.
        handOn(read(uri));
    }

    /**
     * Reads the whole stream into memory. Any exception, including one from a null uri or stream,
     * gives null.
     */
    private byte[] read(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Stops when read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    private void handOn(byte[] data) {
        // An empty path marks failure, both for missing bytes and for an empty result from
        // saveImage.
        String path = data == null || data.length == 0 ? "" : Utils.saveImage(data);
        if (path.isEmpty()) {
            XToastUtils.error("图片保存失败");
        } else {
            // Side is always 0 on this route.
            ScanResultActivityV2.start(this, path, type, 0);
        }
    }
}
