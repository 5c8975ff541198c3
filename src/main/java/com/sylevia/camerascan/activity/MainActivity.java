/*
 * Home screen: a ViewPager with three tab fragments, kept in step with a bottom navigation view in
 * both directions. Before building the tabs it records the install channel with StatService.
 * Selecting a menu item moves the pager by matching the item title against tabTitles, and
 * selecting a page checks the menu item at the same index. The Back key goes to ClickUtils with
 * this activity as the listener for the two exit callbacks.
 */
package com.sylevia.camerascan.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.meituan.android.walle.WalleChannelReader;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.core.BaseActivity;
import com.sylevia.camerascan.fragment.mine.MineFragment;
import com.sylevia.camerascan.fragment.scan.ScanFragment;
import com.sylevia.camerascan.fragment.scan.ScanHistoryFragment;
import com.sylevia.camerascan.utils.Utils;
import com.sylevia.camerascan.utils.XToastUtils;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.CollectionUtils;

/**
 * 框架首页界面
 *
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener {

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomNavigation;

    /**
     * Order sets page indexes. Menu item titles must equal these strings exactly, or the
     * navigation lookup fails.
     */
    String[] tabTitles = {"首页", "识别记录", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();

        Utils.checkUpdate(this, false);
    }

    private void setupTabs() {
        // Reads the channel written into the installed package and passes it to StatService.
        String channel = WalleChannelReader.getChannel(getApplicationContext());
        StatService.setAppChannel(getApplicationContext(), channel, true); // 设置渠道
        StatService.c(this);

        StatusBarUtils.a(this);
        StatusBarUtils.b(this);
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager());
        // Pages are added by title. A title without a case would add no page and shift every later
        // index away from the menu order.
        for (String tabTitle : tabTitles) {
            switch (tabTitle) {
                case "首页":
                    adapter.a(new ScanFragment(), tabTitle);
                    break;
                case "我的":
                    adapter.a(new MineFragment(), tabTitle);
                    break;
                case "识别记录":
                    adapter.a(new ScanHistoryFragment(), tabTitle);
                    break;
            }
        }
        // Allows 2 pages off screen, so all three fragments stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        bottomNavigation.setOnNavigationItemSelectedListener(this);
        bottomNavigation.a(false);
        bottomNavigation.b(false);
        bottomNavigation.c(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Assumes menu item i matches page i.
        bottomNavigation.getMenu().getItem(position).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The result is used as the page index, with -1 taken as no match.
        int position = CollectionUtils.a(tabTitles, menuItem.getTitle());
        if (position != -1) {
            viewPager.setCurrentItem(position, true);
            return true;
        }
        // Returning false leaves the tapped item unselected.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and never finishes the activity through super; other keys reach the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hands over a 2000 ms value and this activity as the listener for b and c.
            ClickUtils.a(2000L, this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void b() {
        // Shows the toast asking for a second press before exit.
        XToastUtils.toast("再按一次退出程序");
    }

    @Override
    public void c() {
        XUtil.d();
    }
}
