// Stand-in for XRouter (not served here): injection is a no-op as no fields are injected.
package com.xuexiang.xrouter.launcher;

public final class XRouter {
    private static final XRouter I = new XRouter();

    public static XRouter getInstance() { return I; }

    public void inject(Object o) {}
}
