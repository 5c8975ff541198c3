/*
 * Shows a web page inside the activity's container layout, taking the address, the title and a
 * token flag from the launching Intent's extras. When the flag is set, the stored
 * "xc_access_token" value from MMKVUtils is appended to the address as a token query parameter
 * before the page is loaded. An AndroidInterfaceWeb object is then registered on the page under
 * the name ztfunc. Lifecycle callbacks go to StatService and to agentWeb.b(). Key presses go to
 * agentWeb first and fall back to the default handling only when it does not consume them.
 */
package com.sylevia.camerascan.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.just.agentweb.core.AgentWeb;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.core.BaseActivity;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class WebviewActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.container)
    LinearLayout container;
    private AgentWeb agentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    public void initWebView() {
        Intent intent = getIntent();
        String url = intent.getExtras().getString("url");
        String title = intent.getExtras().getString("title");
        // The flag defaults to true, so a caller that omits the "token" extra still gets the token
        // appended.
        boolean token = intent.getExtras().getBoolean("token", true);
        // Appending "" turns a null title into the text "null" rather than passing null on.
        titlebar.a(title + "");
        titlebar.a(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until initWebView assigns agentWeb the click does nothing; after that the
                // activity finishes only when agentWeb.d() returns false.
                if (agentWeb != null) {
                    if (!agentWeb.d())

                        WebviewActivity.this.finish();

                }
            }
        });

        // 需要时在地址后附加登录 token
        if (token) {
            // An address that already has a query string gets the token with "&", so page?id=3
            // becomes page?id=3&token=...; a bare page becomes page?token=.... A missing stored
            // token still adds the parameter, with an empty default.
            if (url.toLowerCase().contains("?")) {
                url = url + "&token=" + MMKVUtils.getString("xc_access_token", "");
            } else {
                url = url + "?token=" + MMKVUtils.getString("xc_access_token", "");
            }
        }
        agentWeb = AgentWeb.a(this) // 传入Activity
                .a(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)) // 传入AgentWeb 的父控件
                .a()
                .a()
                .a()
                .a(url);// 传入 Url

        agentWeb.g().a("ztfunc", new AndroidInterfaceWeb(agentWeb, this));// 向页面注入名为 ztfunc 的 JS 对象
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);

        if (agentWeb != null) {
            // The null check guards the case where agentWeb has not been assigned yet; onPause and
            // onDestroy use the same guard.
            agentWeb.b().a();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);

        if (agentWeb != null) {
            agentWeb.b().b();
        }

    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            // This runs before super.onDestroy, while the activity and its views are still in
            // place.
            agentWeb.b().c(); //销毁
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果 agentWeb 处理了则不执行下一步
        if (agentWeb != null && agentWeb.a(keyCode, event)) {
            // Returning true consumes the event, so the activity's default key handling, such as
            // finishing on Back, does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
