// Stand-in for XPage (not served here): a registered page's description.
package com.xuexiang.xpage.model;

import com.xuexiang.xpage.enums.CoreAnim;

public class PageInfo {
    private final String n, c, p;
    private final CoreAnim a;
    private final int e;

    public PageInfo(String name, String classPath, String params, CoreAnim anim, int extra) {
        n = name;
        c = classPath;
        p = params;
        a = anim;
        e = extra;
    }
}
