/*
 * In onCreate, sets the subclass's layout and binds ButterKnife views when getLayoutId is
 * non-zero. Subclasses that keep 0 skip both steps and call setContentView themselves.
 */
package com.sylevia.camerascan.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 基础Activity：给出布局时设置布局并绑定视图
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Binding must follow setContentView, because the views have to exist first.
            ButterKnife.bind(this);
        }
    }

    /**
     * 布局id，0 表示由子类自行设置内容
     */
    protected int getLayoutId() {
        return 0;
    }
}
