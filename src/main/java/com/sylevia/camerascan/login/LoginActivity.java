/*
 * WeChat login in two steps. sendAuth asks the WeChat app for authorization, and a
 * WXLoginGetTokenEvent carrying the returned code triggers onGetToken. onGetToken exchanges the
 * code for a token, stores it with the is_login flag, opens MainActivity and finishes. Events are
 * received only between register in onCreate and unregister in onDestroy.
 */
package com.sylevia.camerascan.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylevia.camerascan.R;
import com.sylevia.camerascan.activity.MainActivity;
import com.sylevia.camerascan.core.BaseActivity;
import com.sylevia.camerascan.core.http.bean.CustomApiResult;
import com.sylevia.camerascan.core.http.callback.TipCallBack;
import com.sylevia.camerascan.entity.event.WXLoginGetTokenEvent;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.sylevia.camerascan.utils.XToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信登录页
 */
public class LoginActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        findViewById(R.id.btn_wx_login).setOnClickListener(v -> sendAuth());
    }

    private void sendAuth() {
        // Returns without sending anything when WeChat is not installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            XToastUtils.warning("您还没有安装微信");
            return;
        }
        // The app id is registered before sendReq.
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes the state value back with the authorization response.
        req.state = "camerascan";
        api.sendReq(req);
    }

    /**
     * 用微信返回的 code 换取登录 token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetToken(WXLoginGetTokenEvent event) {
        XHttp.c("/api/User/WxLogin")
                .params("code", event.getCode())
                .a(new CallBackProxy<CustomApiResult<String>, String>(new TipCallBack<String>() {
                    @Override
                    public void onSuccess(String token) throws Throwable {
                        // Both keys are written; JurisdictionUtils.isLogin reads only is_login.
                        MMKVUtils.put("xc_access_token", token);
                        MMKVUtils.put("is_login", true);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen, so Back does not return to it.
                        finish();
                    }
                }) {
                });
    }

    @Override
    protected void onDestroy() {
        // Stops further login events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
