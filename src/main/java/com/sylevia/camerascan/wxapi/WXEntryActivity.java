/*
 * Receives WeChat SDK callbacks, such as a login authorization result, and turns them into toasts
 * or an EventBus event. Intents from launch, onNewIntent and onActivityResult all go to the IWXAPI
 * built in onCreate, and the SDK calls back onReq or onResp. onResp shows a toast for denial,
 * cancellation, unsupported and unknown codes. For a successful auth it posts WXLoginGetTokenEvent
 * with the returned code, then finishes.
 */
package com.sylevia.camerascan.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevia.camerascan.R;
import com.sylevia.camerascan.entity.event.WXLoginGetTokenEvent;
import com.sylevia.camerascan.utils.XToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();
    /**
     * Set in onCreate and reused by onActivityResult and onNewIntent, so those methods depend on
     * onCreate having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        StatusBarUtils.a(this);
        Log.e(TAG,"onCreate");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // An exception from handleIntent is only printed; the activity is not finished and stays
        // open.
        try {
            //handleIntent返回false说明入参不合法未被SDK处理，应finish当前界面
            if(!api.handleIntent(getIntent(),this)){
                Log.d(TAG,"参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Makes the window fully opaque each time the activity starts.
        params.alpha = 1f;
        window.setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收到分享以及登录的intent传递handleIntent方法，处理结果
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored before it is handled, and the activity finishes right after,
        // whatever handleIntent returns.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    // 微信发送到第三方应用的请求，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "errCode=" + baseReq.toString());

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        int type = baseResp.getType();
        // Only ERR_OK with the SENDAUTH type produces an event; ERR_OK of any other type ends with
        // no toast. Every branch reaches finish().
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                XToastUtils.error("拒绝");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                XToastUtils.error("取消");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                XToastUtils.error("不支持");
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    //拿到了微信返回的code,通知去请求access_token
                    String code = ((SendAuth.Resp) baseResp).code;
                    // The cast depends on the type check above, which marks this as an
                    // authorization response carrying a code.
                    EventBus.getDefault().post(new WXLoginGetTokenEvent(code));
                }
                break;
            default:
                XToastUtils.error("返回");
                break;
        }
        finish();
    }
}
