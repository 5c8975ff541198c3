// Stand-in for XRouter (not served here): injection is a no-op as no fields are injected.
package com.xuexiang.xrouter.launcher;

public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();

    public static XRouter getInstance() {
        return INSTANCE;
    }

    public void inject(Object target) {
    }
}
