/*
 * Shows membership state and price, and handles purchases through EventBus. On WechatPayEvent or
 * AliPayEvent, createOrder asks the server for an order and hands its fields to the WeChat SDK or
 * to Alipay's PayTask. A successful Alipay result, or any WXPaySuccessEvent, leads to
 * onPaySuccess. That method refetches user info, stores is_vip and refreshes the label. Events are
 * received only between register in onCreate and unregister in onDestroy.
 */
package com.sylevia.camerascan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.core.BaseActivity;
import com.sylevia.camerascan.core.http.bean.CustomApiResult;
import com.sylevia.camerascan.core.http.callback.TipCallBack;
import com.sylevia.camerascan.entity.event.AliPayEvent;
import com.sylevia.camerascan.entity.event.WXPaySuccessEvent;
import com.sylevia.camerascan.entity.event.WechatPayEvent;
import com.sylevia.camerascan.entity.mine.GetUserInfoResult;
import com.sylevia.camerascan.utils.JurisdictionUtils;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.sylevia.camerascan.utils.XToastUtils;
import com.sylevia.camerascan.widget.mine.BottomPayTypeDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * 会员中心：会员状态、价格与购买
 */
public class UserCenterActivity extends BaseActivity {

    /**
     * Member label, rewritten from the stored is_vip flag by showMemberState.
     */
    private TextView memberText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserCenterActivity.class));
    }

    /**
     * A non-zero id makes BaseActivity set this layout and bind views before the rest of onCreate
     * runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        memberText = findViewById(R.id.tv_member);
        // The same price string is shown on screen and passed to the dialog.
        String price = getString(R.string.member_price);
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + price);
        findViewById(R.id.btn_buy).setOnClickListener(v -> {
            BottomPayTypeDialog dialog = new BottomPayTypeDialog(this, price);
            dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_pay_type, null));
            dialog.show();
        });
        showMemberState();
    }

    private void showMemberState() {
        // Reads only the locally stored flag, which changes after onPaySuccess stores a new value.
        memberText.setText(JurisdictionUtils.hasPermission() ? "会员" : "未开通会员");
    }

    /**
     * 向后台下单，订单内容交给支付方式
     */
    private void createOrder(String payType, TipCallBack<Map<String, String>> callBack) {
        // The order arrives at the given callback as a string map. Failures go through
        // TipCallBack's log and toast.
        XHttp.c("/api/Pay/CreateOrder")
                .params("payType", payType)
                .a(new CallBackProxy<CustomApiResult<Map<String, String>>, Map<String, String>>(callBack) {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPay(WechatPayEvent event) {
        createOrder("wechat", new TipCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> order) throws Throwable {
                // If WeChat is missing, the method returns here even though the order has already
                // been created.
                IWXAPI api = WXAPIFactory.createWXAPI(UserCenterActivity.this, "YOUR_WECHAT_APP_ID");
                if (!api.isWXAppInstalled()) {
                    XToastUtils.warning("您还没有安装微信");
                    return;
                }
                PayReq req = new PayReq();
                // Each PayReq field is copied from the order map under its lower-case key. A
                // missing key leaves that field null.
                req.appId = order.get("appid");
                req.partnerId = order.get("partnerid");
                req.prepayId = order.get("prepayid");
                req.packageValue = order.get("package");
                req.nonceStr = order.get("noncestr");
                req.timeStamp = order.get("timestamp");
                req.sign = order.get("sign");
                // No payment result is handled here. Membership refreshes only when a
                // WXPaySuccessEvent arrives.
                api.sendReq(req);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPay(AliPayEvent event) {
        createOrder("alipay", new TipCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> order) throws Throwable {
                // payV2 blocks, so it runs on a new thread, and its result is handed back to the
                // UI thread.
                new Thread(() -> {
                    Map<String, String> result = new PayTask(UserCenterActivity.this).payV2(order.get("orderInfo"), true);
                    runOnUiThread(() -> {
                        // Only resultStatus "9000" counts as success; any other status shows the
                        // memo text.
                        if ("9000".equals(result.get("resultStatus"))) {
                            // Calls the handler directly with a new event instead of posting it on
                            // the bus.
                            onPaySuccess(new WXPaySuccessEvent());
                        } else {
                            XToastUtils.error(result.get("memo"));
                        }
                    });
                }).start();
            }
        });
    }

    /**
     * 支付成功后重新获取会员状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(WXPaySuccessEvent event) {
        // Membership is re-read from the server, not inferred from the payment result.
        XHttp.c("/api/User/GetInfo")
                .a(new CallBackProxy<CustomApiResult<GetUserInfoResult>, GetUserInfoResult>(new TipCallBack<GetUserInfoResult>() {
                    @Override
                    public void onSuccess(GetUserInfoResult response) throws Throwable {
                        // hasPermission treats exactly 1 as member.
                        MMKVUtils.put("is_vip", response.getIs_vip());
                        showMemberState();
                    }
                }) {
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
