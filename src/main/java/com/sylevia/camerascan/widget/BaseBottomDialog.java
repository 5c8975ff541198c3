/*
 * Title-less dialog whose window sits at the bottom of the screen, spans its full width and wraps
 * its content height; the view given to setContentView is kept so subclasses can look up their
 * views in it.
 */
package com.sylevia.camerascan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出、铺满宽度的对话框，rootView 为设置的内容视图
 */
public class BaseBottomDialog extends Dialog {

    protected View rootView;

    public BaseBottomDialog(Context context) {
        super(context);
        // Window features must be requested before any content is set, which is why this happens
        // in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setContentView(View view) {
        rootView = view;
        super.setContentView(view);
    }
}
