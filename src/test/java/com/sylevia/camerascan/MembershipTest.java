/*
 * Robolectric tests of the membership center, run as a logged-in non-member known to the local
 * BackendServer. Both pay routes end unpaid, the pay button needs exactly one method chosen, and a
 * WeChat pay success makes the screen ask the backend again. Sharing without WeChat installed
 * shows a toast, and several public helpers are checked.
 */
package com.sylevia.camerascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sylevia.camerascan.activity.mine.UserCenterActivity;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.sylevia.camerascan.utils.Utils;
import com.sylevia.camerascan.utils.WxShareUtils;
import com.sylevia.camerascan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xuexiang.xpage.AppPageConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/** Membership purchase, WeChat pay response, share, public helpers. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    private BackendServer backend;
    private UserCenterActivity center;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        // Each test starts as a logged-in non-member whose token the backend knows.
        backend.setVip("buyer", false);
        MMKVUtils.put("xc_access_token", "buyer");
        MMKVUtils.put("is_login", true);
        center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
    }

    private String member() {
        return ((TextView) center.findViewById(R.id.tv_member)).getText().toString();
    }

    /**
     * Opens the pay dialog from the center screen and returns its window's root view for clicking.
     */
    private View payDialog() {
        Screens.click(center.getWindow().getDecorView(), "开通会员");
        return Screens.dialog().getWindow().getDecorView();
    }

    @Test
    public void eachPayRouteEndsUnpaid() {
        // The preselected route toasts that WeChat is not installed; switching to Alipay ends as
        // not completed, and membership stays off both in the label and in storage.
        View dialog = payDialog();
        Screens.click(dialog, "确认支付（￥29.9）");
        assertTrue(Screens.settle(() -> Screens.toast().equals("您还没有安装微信")));

        dialog = payDialog();
        Screens.click(dialog, "支付宝支付");
        Screens.click(dialog, "确认支付（￥29.9）");
        assertTrue(Screens.settle(() -> Screens.toast().equals("支付未完成")));
        assertEquals("未开通会员", member());
        assertFalse(MMKVUtils.getInt("is_vip", 0) == 1);
    }

    @Test
    public void payButtonWarnsUnlessExactlyOneTypeIsOn() {
        // Tapping WeChat turns off the preselected type and leaves none selected; close hides the
        // dialog, but when it is shown again it keeps that state, so confirm warns and the dialog
        // stays open.
        View view = payDialog();
        Dialog dialog = Screens.dialog();
        Screens.click(view, "微信支付");
        view.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        Screens.click(view, "确认支付（￥29.9）");
        assertEquals("请选择一种支付方式", Screens.toast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void paySuccessAsksTheBackendAgain() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // Codes -2 and -1 only toast cancel and failure; code 0 makes the center query the backend
        // again, and the label changes once the backend reports membership.
        resp.errCode = -2;
        entry.onResp(resp);
        assertEquals("您取消了支付", Screens.toast());
        resp.errCode = -1;
        entry.onResp(resp);
        assertEquals("支付失败", Screens.toast());

        backend.setVip("buyer", true);
        resp.errCode = 0;
        entry.onResp(resp);
        assertTrue(Screens.settle(() -> member().equals("会员")));
    }

    @Test
    public void shareWithoutWechatSaysSo() {
        WxShareUtils.shareWebpage(center, "YOUR_WECHAT_APP_ID", "http://127.0.0.1:1/", "t", "d", null, false);
        assertEquals("您还没有安装微信", Screens.toast());
    }

    @Test
    public void publicHelpers() throws Exception {
        // A three-byte image is saved with a .jpeg suffix, and encoding it gives the Base64 of
        // those same three bytes.
        String path = Utils.saveImage(new byte[]{1, 2, 3});
        assertTrue(path.endsWith(".jpeg"));
        assertEquals("AQID", Utils.encodeFileToBase64(path));
        assertEquals(3, Files.size(new File(path).toPath()));
        assertTrue(Utils.isLightColor(Color.BLACK));
        assertFalse(Utils.isLightColor(Color.WHITE));
        // appendAppParams adds the name, company and version query params to a URL and returns an
        // empty string unchanged.
        assertEquals("http://h/p?app_name=拍照识别&app_cop_name=Sylevia&app_version_code=20221009",
                Utils.appendAppParams(RuntimeEnvironment.getApplication(), "http://h/p"));
        assertEquals("", Utils.appendAppParams(RuntimeEnvironment.getApplication(), ""));
        assertEquals(8, AppPageConfig.a().b().size());
    }
}
