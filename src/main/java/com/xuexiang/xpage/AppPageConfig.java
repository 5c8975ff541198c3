/*
 * Holds the fixed table of pages the page framework can open, built once and shared through a
 * lazily created singleton. The constructor adds eight PageInfo entries, each pairing a title with
 * a fragment class name, a parameter string and an animation. Callers get the instance from a()
 * and the list from b().
 */
package com.xuexiang.xpage;

import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用页面配置
 *
 */
public class AppPageConfig {
    private static AppPageConfig instance;
    private List<PageInfo> pages = new ArrayList<>();

    private AppPageConfig() {
        pages.add(new PageInfo("XPageWebViewFragment", "com.sylevia.camerascan.core.webview.XPageWebViewFragment", "{\"com.xuexiang.xuidemo.base.webview.key_url\":\"\"}", CoreAnim.slide, -1));
        pages.add(new PageInfo("关于", "com.sylevia.camerascan.fragment.AboutFragment", "{\"\":\"\"}", CoreAnim.slide, -1));
        pages.add(new PageInfo("我的", "com.sylevia.camerascan.fragment.mine.MineFragment", "{\"\":\"\"}", CoreAnim.slide, -1));
        // NewsFragment, ProfileFragment and TrendingFragment use CoreAnim.none; the other five
        // entries slide.
        pages.add(new PageInfo("NewsFragment", "com.sylevia.camerascan.fragment.news.NewsFragment", "{\"\":\"\"}", CoreAnim.none, -1));
        pages.add(new PageInfo("ProfileFragment", "com.sylevia.camerascan.fragment.profile.ProfileFragment", "{\"\":\"\"}", CoreAnim.none, -1));
        pages.add(new PageInfo("扫描记录", "com.sylevia.camerascan.fragment.scan.ScanHistoryFragment", "{\"\":\"\"}", CoreAnim.slide, -1));
        pages.add(new PageInfo("设置", "com.sylevia.camerascan.fragment.SettingsFragment", "{\"\":\"\"}", CoreAnim.slide, -1));
        pages.add(new PageInfo("TrendingFragment", "com.sylevia.camerascan.fragment.trending.TrendingFragment", "{\"\":\"\"}", CoreAnim.none, -1));
    }

    /**
     * 获取配置的单例
     */
    public static AppPageConfig a() {
        if (instance == null) {
            synchronized (AppPageConfig.class) {
                // The second null check, under the class lock, stops two threads that both saw
                // null from each building an instance.
                if (instance == null) {
                    instance = new AppPageConfig();
                }
            }
        }
        return instance;
    }

    public List<PageInfo> b() {
        // Returns the list field itself rather than a copy, so any change a caller makes is seen
        // by every other caller.
        return pages;
    }
}
