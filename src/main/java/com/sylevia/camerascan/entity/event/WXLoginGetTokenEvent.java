/*
 * Carries a WeChat authorization code; LoginActivity.onGetToken exchanges it for a token.
 */
package com.sylevia.camerascan.entity.event;

/**
 * 微信授权登录拿到的 code
 */
public class WXLoginGetTokenEvent {
    private final String code;

    public WXLoginGetTokenEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
