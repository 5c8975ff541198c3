/*
 * Receives WeChat payment results. A success posts WXPaySuccessEvent on EventBus, while a
 * cancellation or a general failure shows a toast. Every result closes the activity. onCreate
 * hands the launch intent to an IWXAPI that calls back onResp.
 */
package com.sylevia.camerascan.wxapi;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevia.camerascan.R;
import com.sylevia.camerascan.entity.event.WXPaySuccessEvent;
import com.sylevia.camerascan.utils.XToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.common.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // The API object lives only in this method, so only the launch intent is passed to the
        // SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Makes the window fully opaque on every start.
        params.alpha = 1f;
        window.setAttributes(params);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.f("errCode: " + resp.errCode);
        // Codes other than cancel, ERR_COMM and ERR_OK show no toast and post no event, but still
        // finish the activity.
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                XToastUtils.error("您取消了支付");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                XToastUtils.error("支付失败");
                break;
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new WXPaySuccessEvent());
                break;
            default:
                break;
        }
        finish();
    }
}
