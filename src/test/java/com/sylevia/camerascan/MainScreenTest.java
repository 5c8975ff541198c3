/*
 * Robolectric tests of the main screen against the local BackendServer: the bottom bar and pager
 * stay in sync, and pressing back twice exits. The home tab lists its recognition groups, and the
 * login and membership gate sends users to the camera, to sign-in or to buying. The mine tab opens
 * its pages, and web pages get the token. An update check toasts its failure only when asked to.
 */
package com.sylevia.camerascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sylevia.camerascan.activity.IdCardActivity;
import com.sylevia.camerascan.activity.MainActivity;
import com.sylevia.camerascan.activity.camera.CameraActivity;
import com.sylevia.camerascan.activity.mine.UserCenterActivity;
import com.sylevia.camerascan.activity.webview.WebviewActivity;
import com.sylevia.camerascan.login.LoginActivity;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.sylevia.camerascan.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Tabs, home menu and its gate, mine tab, web page, update check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Shared server that setUp points XHttp at; tests register per-token membership on it.
     */
    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        // setup() drives create, start and resume, so the tabs and lists exist before any test
        // looks for them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The always-false condition simply runs the main looper for about 300 ms so that posted
        // work can settle.
        Screens.settle(() -> false, 300);
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    /**
     * Pops the next started intent, asserts that it targets CameraActivity and returns its type
     * extra; each call consumes one intent, so it must follow exactly one click.
     */
    private String startedType() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("type");
    }

    @Test
    public void barAndPagerStayInStepAndBackTwiceExits() {
        ViewPager pager = main.findViewById(R.id.view_pager);
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // Syncing runs both ways: selecting the third bar item moves the pager to index 2, and
        // moving the pager back checks the second bar item.
        bar.setSelectedItemId(R.id.item_mine);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(bar.getMenu().getItem(1).isChecked());

        // Keys other than back are not consumed.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The first back press only shows the hint toast, and the second one finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", Screens.toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsEveryGroupAndMembersGoStraightOn() {
        String shown = Screens.texts(screen());
        for (String text : new String[]{"热门识别", "证件识别", "文字识别", "身份证识别", "通用文字识别"}) {
            assertTrue(text, shown.contains(text));
        }
        // For both group lists, binds the first row again by hand and checks that its inner list
        // still holds one item decoration, so rebinding does not stack decorations.
        for (int id : new int[]{R.id.rv_hot, R.id.rv_menu}) {
            RecyclerView groups = main.findViewById(id);
            RecyclerView.ViewHolder row = groups.findViewHolderForAdapterPosition(0);
            ((RecyclerView.Adapter) groups.getAdapter()).bindViewHolder(row, 0);
            assertEquals(1, row.itemView.<RecyclerView>findViewById(R.id.list).getItemDecorationCount());
        }
        // When logged in as a member, the recognition items start the camera directly, each with
        // its own type extra.
        MMKVUtils.put("is_login", true);
        MMKVUtils.put("is_vip", 1);
        Screens.click(screen(), "通用文字识别");
        assertEquals("General", startedType());
        Screens.click(screen(), "银行卡识别");
        assertEquals("BankCard", startedType());
        Screens.click(screen(), "车牌识别");
        assertEquals("CARPSB", startedType());

        // The ID card item shows a dialog instead, and its confirm opens IdCardActivity.
        Screens.click(screen(), "身份证识别");
        Screens.click(Screens.dialog().getWindow().getDecorView(), "确定");
        assertEquals(IdCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gateSendsStrangersToSignInAndNonMembersToBuy() {
        // With no login stored, confirming the gate dialog leads to LoginActivity.
        Screens.click(screen(), "通用文字识别");
        Screens.click(Screens.dialog().getWindow().getDecorView(), "确定");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MMKVUtils.put("is_login", true);
        // A token the backend knows but without membership gets the used-up-free-uses toast and a
        // buy-membership dialog, whose confirm opens UserCenterActivity.
        backend.setVip("user-token", false);
        MMKVUtils.put("xc_access_token", "user-token");
        Screens.click(screen(), "通用文字识别");
        assertTrue(Screens.settle(() -> Screens.dialog() != null && Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("购买会员")));
        assertEquals("当日免费次数已用完", Screens.toast());
        Screens.click(Screens.dialog().getWindow().getDecorView(), "确定");
        assertEquals(UserCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A token the backend does not know clears is_login and sends the user to LoginActivity.
        MMKVUtils.put("xc_access_token", "unknown-token");
        Screens.click(screen(), "通用文字识别");
        assertTrue(Screens.settle(() -> !MMKVUtils.getBoolean("is_login", true)));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabOpensItsPagesAndWebPageGetsTheToken() {
        main.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(2);
        Screens.click(screen(), "会员中心");
        assertEquals(UserCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The token is stored before the agreement page opens, so the loaded URL ends with the app
        // params followed by the token.
        MMKVUtils.put("xc_access_token", "tk");
        Screens.click(screen(), "《用户协议》");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("《用户协议》", page.getStringExtra("title"));
        assertTrue(webUrl(page).endsWith("&app_version_code=20221009&token=tk"));

        // A URL with no query gets the token after a question mark.
        page.putExtra("url", "http://127.0.0.1:1/page");
        assertEquals("http://127.0.0.1:1/page?token=tk", webUrl(page));

        WebviewActivity activity = Screens.launch(page);
        // When the page has history, the back control steps the WebView back once instead of
        // finishing the activity.
        shadowOf(web(activity)).setCanGoBack(true);
        Screens.click(activity.getWindow().getDecorView(), "返回");
        assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    /**
     * The WebView is taken as the first child of the container view.
     */
    private static WebView web(WebviewActivity activity) {
        return (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    /**
     * Launches the page intent and returns the URL its WebView last loaded.
     */
    private static String webUrl(Intent page) {
        return shadowOf(web(Screens.launch(page))).getLastLoadedUrl();
    }

    @Test
    public void updateCheckTellsItsFailureOnlyWhenAskedFor() {
        // A check without the flag leaves no toast even after 1.5 s of looper time.
        Utils.checkUpdate(main, false);
        Screens.settle(() -> false, 1500);
        assertEquals("", Screens.toast());
        // With the flag set, even when called from the application context, the failure reaches a
        // toast.
        Utils.checkUpdate(RuntimeEnvironment.getApplication(), true);
        assertTrue(Screens.settle(() -> Screens.toast().contains("版本更新检查失败")));
    }
}
