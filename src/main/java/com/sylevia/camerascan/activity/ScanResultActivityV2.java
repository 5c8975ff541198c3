/*
 * Shows a captured or picked image, sends it Base64-encoded to the recognition endpoint with the
 * type and side extras, shows the answer and adds one scan history entry. start packs the three
 * extras that onCreate reads back. The type picks the callback: "BankCard" results fill the
 * RecyclerView adapter, and any other type fills the plain text view. Both success paths end in
 * done, which hides the status line and stores a history record named after the first card or
 * first line. Failures only change the status text and record nothing.
 */
package com.sylevia.camerascan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.adapter.ScanResultEightAdapter;
import com.sylevia.camerascan.core.BaseActivity;
import com.sylevia.camerascan.core.http.bean.CustomApiResult;
import com.sylevia.camerascan.core.http.callback.TipCallBack;
import com.sylevia.camerascan.entity.BankcardResult;
import com.sylevia.camerascan.entity.ScanHistroyModel;
import com.sylevia.camerascan.utils.Utils;
import com.sylevia.camerascan.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 识别结果：显示图片，把图片 base64 发给后台识别，显示结果并记入扫描历史
 */
public class ScanResultActivityV2 extends BaseActivity {

    /**
     * Shows read and recognition failures; done hides it once a result arrives.
     */
    private TextView tvStatus;
    /**
     * Kept from the intent so done can store it in the history record.
     */
    private String path;

    /**
     * CameraActivity always passes 0 for side, and onCreate also falls back to 0 when the extra is
     * missing.
     */
    public static void start(Context context, String path, String type, int side) {
        context.startActivity(new Intent(context, ScanResultActivityV2.class)
                .putExtra("path", path).putExtra("type", type).putExtra("side", side));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        path = getIntent().getStringExtra("path");
        String type = getIntent().getStringExtra("type");
        tvStatus = findViewById(R.id.tv_status);
        TextView tvResult = findViewById(R.id.tv_result);
        RecyclerView rvResult = findViewById(R.id.rv_result);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        ScanResultEightAdapter adapter = new ScanResultEightAdapter();
        rvResult.setAdapter(adapter);
        Glide.with(this).load(path).into((ImageView) findViewById(R.id.iv_image));
        // Encoding runs on the main thread before any request. A null result returns early, so no
        // request is sent and no history is written.
        String base64 = Utils.encodeFileToBase64(path);
        if (base64 == null) {
            XToastUtils.error("图片读取失败");
            tvStatus.setText("图片读取失败");
            return;
        }
        PostRequest request = XHttp.c("/api/Scan/Recognize").params("image", base64).params("type", type)
                .params("side", getIntent().getIntExtra("side", 0));
        // Calling equals on the constant keeps a null type out of the bank card branch, so a null
        // type goes to the text branch.
        if ("BankCard".equals(type)) {
            request.a(new CallBackProxy<CustomApiResult<BankcardResult>, BankcardResult>(new TipCallBack<BankcardResult>() {
                @Override
                public void onSuccess(BankcardResult result) throws Throwable {
                    // The list may be null, and it is handed to the adapter as it is.
                    List<BankcardResult.ResultBean> list = result.getResult();
                    adapter.setNewData(list);
                    // The history name is the first card's number, or "" when the list is null or
                    // empty. With two cards, the record carries only the first card's number.
                    done(list == null || list.isEmpty() ? "" : list.get(0).getBank_card_number());
                }

                @Override
                public void onError(ApiException e) {
                    // super logs the error and shows the toast; this override only adds the status
                    // text.
                    super.onError(e);
                    tvStatus.setText("识别失败");
                }
            }) {
            });
        } else {
            request.a(new CallBackProxy<CustomApiResult<String>, String>(new TipCallBack<String>() {
                @Override
                public void onSuccess(String text) throws Throwable {
                    tvResult.setText(text);
                    // Only the first line names the history entry: "ABC\nDEF" gives "ABC", and a
                    // null text gives "".
                    done(text == null ? "" : text.split("\n")[0]);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    tvStatus.setText("识别失败");
                }
            }) {
            });
        }
    }

    /**
     * Runs only on success. Each call prepends exactly one record to the stored history.
     */
    private void done(String resultName) {
        tvStatus.setVisibility(View.GONE);
        // The time is formatted in local time with the default locale, as year-month-day
        // hour:minute:second text.
        ScanHistroyModel.add(new ScanHistroyModel(path, resultName,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date())));
    }
}
