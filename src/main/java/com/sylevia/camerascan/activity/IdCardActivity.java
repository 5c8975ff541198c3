/*
 * Captures both sides of an identity card and hands a chosen side on to recognition. Creating the
 * activity clears both stored photo paths, so each recognition button warns until its side has
 * been photographed again. Tapping an image opens IDCardCamera for that side. The result is
 * decoded, rotated 180 degrees, and its path is stored under sfz_tx or sfz_gh before the preview
 * is shown. A recognition button reads its stored path and starts ScanResultActivityV2 with
 * "IdCard" and a side index.
 */
package com.sylevia.camerascan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevia.camerascan.R;
import com.sylevia.camerascan.core.BaseActivity;
import com.sylevia.camerascan.utils.ImageUtil;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.sylevia.camerascan.utils.XToastUtils;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xutil.display.ImageUtils;

public class IdCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_front, iv_back;
    private TextView scan_tx, scan_gh;

    /**
     * Holds the path last read by either recognition branch.
     */
    String path;

    /**
     * Starts this screen with the given type under the "scanType" extra.
     */
    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, IdCardActivity.class);
        intent.putExtra("scanType", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs on every creation, including recreation, so photos from an earlier instance are no
        // longer offered for recognition.
        MMKVUtils.put("sfz_tx", "");
        MMKVUtils.put("sfz_gh", "");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        XRouter.getInstance().inject(this);
        iv_front = findViewById(R.id.iv_front);
        iv_back = findViewById(R.id.iv_back);
        scan_tx = findViewById(R.id.scan_tx);
        scan_gh = findViewById(R.id.scan_gh);
        iv_front.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        scan_gh.setOnClickListener(this);
        scan_tx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_front:
                front(v);
                break;
            case R.id.iv_back:
                back(v);
                break;
            case R.id.scan_tx:
                // An empty path, also the default, means the portrait side has not been captured
                // yet.
                path = MMKVUtils.getString("sfz_tx", "");
                if (TextUtils.isEmpty(path)) {
                    XToastUtils.warning("请先拍摄身份证头像面再识别");
                } else {
                    // Side index 0 is the portrait side; the emblem branch below passes 1.
                    ScanResultActivityV2.start(this, path, "IdCard", 0);
                }
                break;
            case R.id.scan_gh:
                path = MMKVUtils.getString("sfz_gh", "");
                if (TextUtils.isEmpty(path)) {
                    XToastUtils.warning("请先拍摄身份证国徽面再识别");
                } else {
                    ScanResultActivityV2.start(this, path, "IdCard", 1);
                }
                break;
        }
    }

    public void front(View view) {
        IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
    }

    public void back(View view) {
        IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        // requestCode is compared against the same type constants passed to openCamera, so it
        // tells the sides apart.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                try {
                    // If decoding or any later step throws, the error is only logged, and neither
                    // the stored path nor the preview changes.
                    bitmap = BitmapFactory.decodeFile(imagePath);
                    bitmap = ImageUtil.rotateBitmap(bitmap, 180.0F);
                    ImageUtils.a(bitmap, imagePath, Bitmap.CompressFormat.JPEG);
                    if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) {
                        MMKVUtils.put("sfz_tx", imagePath);
                        iv_front.setImageBitmap(bitmap);
                    } else if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                        MMKVUtils.put("sfz_gh", imagePath);
                        iv_back.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    Log.i("IdCardActivity", "onActivityResult:" + e.toString());
                }
            }
        }
    }
}
