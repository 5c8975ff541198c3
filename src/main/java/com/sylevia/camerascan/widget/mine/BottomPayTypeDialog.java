/*
 * Shows a bottom sheet for choosing between a WeChat and an Alipay payment for a given price, and
 * passes the choice to the rest of the app through EventBus. show() finds the views, writes the
 * price into the label and the button, and wires the click handlers. The pay handler posts
 * WechatPayEvent or AliPayEvent and dismisses, or shows a warning and leaves the dialog open.
 */
package com.sylevia.camerascan.widget.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevia.camerascan.R;
import com.sylevia.camerascan.entity.event.AliPayEvent;
import com.sylevia.camerascan.entity.event.WechatPayEvent;
import com.sylevia.camerascan.utils.XToastUtils;
import com.sylevia.camerascan.widget.BaseBottomDialog;
import com.xuexiang.xui.widget.button.SwitchIconView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import org.greenrobot.eventbus.EventBus;

public class BottomPayTypeDialog extends BaseBottomDialog {
    private SuperButton payButton;
    private TextView priceText;
    private ImageView closeButton;
    private SwitchIconView wechatCheckBox;
    private SwitchIconView aliCheckBox;
    private RelativeLayout wechatPayLayout;
    private RelativeLayout aliPayLayout;

    /**
     * Shown exactly as given; a null price would appear as the text null in both places.
     */
    private String price;
    private Context context;

    public BottomPayTypeDialog(Context context,String price) {
        super(context);
        this.price = price;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    @Override
    public void show() {
        // Views are looked up only after super.show(), and each call of show() repeats the lookups
        // and sets new listeners in place of earlier ones.
        super.show();
        closeButton = rootView.findViewById(R.id.close);
        priceText = rootView.findViewById(R.id.price);
        payButton = rootView.findViewById(R.id.pay);
        priceText.setText(price);
        // For a price of "9.9" the button reads 确认支付（￥9.9）; the price is neither formatted nor
        // checked.
        payButton.setText("确认支付（￥"+price+"）");
        wechatCheckBox = rootView.findViewById(R.id.checkbox);
        aliCheckBox = rootView.findViewById(R.id.checkbox_two);
        wechatPayLayout = rootView.findViewById(R.id.wechat_pay);
        aliPayLayout = rootView.findViewById(R.id.ali_pay);
        // Only the WeChat switch is set here; the Alipay switch is not touched.
        wechatCheckBox.setIconEnabled(true);

        // 点击任一支付方式时同时切换两个选择框的状态
        wechatPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatCheckBox.b();
                aliCheckBox.b();
            }
        });
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatCheckBox.b();
                aliCheckBox.b();
            }
        });


        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one a() check must be true: WeChat true with Alipay false posts
                // WechatPayEvent, and the reverse posts AliPayEvent. Both true or both false falls
                // through to the warning and keeps the dialog open.
                if(wechatCheckBox.a() && !aliCheckBox.a()){
                    EventBus.getDefault().post(new WechatPayEvent());
                    BottomPayTypeDialog.this.dismiss();
                }else  if(!wechatCheckBox.a() && aliCheckBox.a()){
                    EventBus.getDefault().post(new AliPayEvent());
                    BottomPayTypeDialog.this.dismiss();
                }else{
                    XToastUtils.warning("请选择一种支付方式");
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing posts no event, so no payment starts.
                BottomPayTypeDialog.this.dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
