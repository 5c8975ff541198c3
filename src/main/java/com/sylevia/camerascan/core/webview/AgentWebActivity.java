/*
 * Hosts an AgentWeb view that fills the container and loads the URL from the KEY_URL extra. The
 * title bar's listener finishes the activity. agentWeb is built in onCreate and used again in
 * onDestroy and onKeyDown. onKeyDown first offers each key to agentWeb and falls back to default
 * handling otherwise.
 */
package com.sylevia.camerascan.core.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.just.agentweb.core.AgentWeb;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.core.BaseActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 显示 key_url 所给网页
 */
public class AgentWebActivity extends BaseActivity {

    /**
     * Callers must put the URL under this extra key. Its text is only a key.
     */
    public static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";

    /**
     * Set in onCreate; onDestroy and onKeyDown expect it to be non-null.
     */
    private AgentWeb agentWeb;

    @Override
    protected int getLayoutId() {
        // A non-zero id makes BaseActivity inflate the layout, so titlebar and container can be
        // found in onCreate.
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titlebar)).a(v -> finish());
        agentWeb = AgentWeb.a(this)
                .a((LinearLayout) findViewById(R.id.container), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .a()
                .a()
                .a()
                .a(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void onDestroy() {
        agentWeb.b().c();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown runs only when agentWeb.a returns false.
        return agentWeb.a(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
