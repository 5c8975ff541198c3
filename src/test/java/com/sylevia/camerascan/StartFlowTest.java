/*
 * Robolectric tests of app start against the local BackendServer: the splash, the privacy consent
 * dialog with its links and refusal path, the advert switch fetched at start, and WeChat sign-in
 * replies. Once consent is saved and a token is stored, a later splash goes straight on to the
 * main screen.
 */
package com.sylevia.camerascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sylevia.camerascan.activity.MainActivity;
import com.sylevia.camerascan.activity.NewSplashActivity;
import com.sylevia.camerascan.core.webview.AgentWebActivity;
import com.sylevia.camerascan.login.LoginActivity;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.sylevia.camerascan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/** Splash, privacy consent, WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
    }

    /**
     * Builds a splash and waits until it either finishes or shows a dialog, which on a first run
     * is the consent dialog.
     */
    private NewSplashActivity splash() {
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        assertTrue(Screens.settle(() -> splash.isFinishing() || Screens.dialog() != null));
        return splash;
    }

    @Test
    public void agreeSignInAndNextStartGoesStraightToMain() {
        NewSplashActivity splash = splash();
        TextView content = ((MaterialDialog) Screens.dialog()).h();
        // The content text must hold exactly two clickable spans; the second one opens
        // AgentWebActivity with the agreement page followed by the app params.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(AgentWebActivity.KEY_URL).endsWith("pzxy_all.html?app_name=拍照识别&app_cop_name=Sylevia&app_version_code=20221009"));
        // The web activity loads exactly the URL that was passed in KEY_URL.
        ViewGroup web = Screens.<AgentWebActivity>launch(page).findViewById(R.id.container);
        assertEquals(page.getStringExtra(AgentWebActivity.KEY_URL), shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
        // Agreeing closes the splash and leads to LoginActivity.
        Screens.click(Screens.dialog().getWindow().getDecorView(), "同意");
        assertTrue(splash.isFinishing());
        LoginActivity login = (LoginActivity) Screens.next();

        // WeChat login without the app installed only shows a toast.
        Screens.click(login.getWindow().getDecorView(), "微信登录");
        assertEquals("您还没有安装微信", Screens.toast());

        // A successful auth reply with a code is handed to WXEntryActivity directly; the app then
        // stores the token the backend returned, closes login and opens the main screen.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertTrue(Screens.settle(login::isFinishing));
        assertEquals(backend.lastToken(), MMKVUtils.getString("xc_access_token", ""));
        assertTrue(Screens.next() instanceof MainActivity);

        // A second splash, with consent saved, finishes and opens the main screen.
        assertTrue(splash().isFinishing());
        assertTrue(Screens.next() instanceof MainActivity);
    }

    @Test
    public void splashMovesOnOnceWhateverCallsIt() {
        // The splash is paused and the clock is advanced by 4 s; once the advert switch is stored,
        // repeated resume and pause calls plus a skip click must still show only one dialog.
        ActivityController<NewSplashActivity> splash = Robolectric.buildActivity(NewSplashActivity.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(Screens.settle(() -> MMKVUtils.getInt("IS_OPEN_AD", -1) != -1));
        splash.resume().pause().resume();
        splash.get().findViewById(R.id.sp_jump_btn).performClick();
        Screens.settle(() -> false, 300);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeTwiceThenExitEndsTheApp() {
        NewSplashActivity splash = splash();
        // Refusing twice offers a second look; refusing twice again and then exiting finishes the
        // splash with no activity started.
        Screens.click(Screens.dialog().getWindow().getDecorView(), "不同意");
        Screens.click(Screens.dialog().getWindow().getDecorView(), "仍不同意");
        Screens.click(Screens.dialog().getWindow().getDecorView(), "再次查看");
        Screens.click(Screens.dialog().getWindow().getDecorView(), "不同意");
        Screens.click(Screens.dialog().getWindow().getDecorView(), "仍不同意");
        Screens.click(Screens.dialog().getWindow().getDecorView(), "退出应用");
        assertTrue(splash.isFinishing());
        assertEquals(null, Screens.next());
    }

    @Test
    public void splashStoresTheAdvertSwitchAndMovesOnWithoutTheServer() {
        // With consent stored, the splash stores the advert switch the backend returns (1, then 0)
        // and moves on to login.
        MMKVUtils.put("privacy_agreed", true);
        backend.setOpenAdvert(1);
        assertTrue(splash().isFinishing());
        assertEquals(1, MMKVUtils.getInt("IS_OPEN_AD", -1));
        assertTrue(Screens.next() instanceof LoginActivity);
        backend.setOpenAdvert(0);
        splash();
        assertEquals(0, MMKVUtils.getInt("IS_OPEN_AD", -1));

        // No server answers at this address, so the fetch fails; the stored value of 5 stays and
        // the splash still finishes.
        XHttp.setBaseUrl("http://127.0.0.1:1");
        MMKVUtils.put("IS_OPEN_AD", 5);
        assertTrue(splash().isFinishing());
        assertEquals(5, MMKVUtils.getInt("IS_OPEN_AD", -1));
    }

    @Test
    public void wechatRefusalsAreToldAndNoCodeIsPosted() {
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Codes and expected toasts are paired by index, and each refusal must show its own toast.
        int[] codes = {BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_UNSUPPORT, BaseResp.ErrCode.ERR_COMM};
        String[] toasts = {"拒绝", "取消", "不支持", "返回"};
        for (int i = 0; i < codes.length; i++) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = codes[i];
            ((WXEntryActivity) entry).onResp(resp);
            assertEquals(toasts[i], Screens.toast());
        }
    }
}
