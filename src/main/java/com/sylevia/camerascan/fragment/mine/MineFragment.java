/*
 * Builds the mine page and wires its login, member centre, update check and agreement buttons.
 * onResume rewrites both status labels from the stored flags. This lets them catch up after
 * LoginActivity or UserCenterActivity returns.
 */
package com.sylevia.camerascan.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sylevia.camerascan.R;
import com.sylevia.camerascan.activity.mine.UserCenterActivity;
import com.sylevia.camerascan.activity.webview.WebviewActivity;
import com.sylevia.camerascan.login.LoginActivity;
import com.sylevia.camerascan.utils.JurisdictionUtils;
import com.sylevia.camerascan.utils.Utils;

/**
 * 我的：登录与会员状态、会员中心、检查更新、用户协议
 */
public class MineFragment extends Fragment {

    private TextView loginText;
    private TextView memberText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        loginText = view.findViewById(R.id.tv_login_state);
        memberText = view.findViewById(R.id.tv_member_state);
        loginText.setOnClickListener(v -> {
            // Tapping while logged in does nothing.
            if (!JurisdictionUtils.isLogin()) {
                LoginActivity.start(getContext());
            }
        });
        view.findViewById(R.id.btn_member).setOnClickListener(v -> UserCenterActivity.start(getContext()));
        view.findViewById(R.id.btn_update).setOnClickListener(v -> Utils.checkUpdate(getContext(), true));
        view.findViewById(R.id.btn_agreement).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebviewActivity.class);
            // The agreement URL is extended by Utils.appendAppParams before it is passed, and the
            // token extra is set to true.
            intent.putExtra("url", Utils.appendAppParams(getContext(), "http://static.vendor.example/html/pzxy_all.html"));
            intent.putExtra("title", getString(R.string.lab_xieyi_name));
            intent.putExtra("token", true);
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both labels are recomputed on every resume; nothing else here updates them.
        loginText.setText(JurisdictionUtils.isLogin() ? "已登录" : "未登录，点击登录");
        memberText.setText(JurisdictionUtils.hasPermission() ? "会员" : "未开通会员");
    }
}
