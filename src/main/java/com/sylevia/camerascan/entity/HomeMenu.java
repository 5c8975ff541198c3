/*
 * One menu group from home_menu.json, with a title and its entries; each entry has a title, url
 * and icon. ScanFragment shows the first group as the hot group and the others below it.
 */
package com.sylevia.camerascan.entity;

import java.util.List;

/**
 * 首页菜单分组
 */
public class HomeMenu {
    private String title;
    /**
     * Entries of the group, in file order.
     */
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * 识别类型
         */
        private String url;
        /**
         * 图标的 mipmap 资源名
         */
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }
    }
}
