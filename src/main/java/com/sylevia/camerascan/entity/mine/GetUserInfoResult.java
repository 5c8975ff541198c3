/*
 * User info response body. The field names keep the response's own casing, and UserCenterActivity
 * reads only is_vip.
 */
package com.sylevia.camerascan.entity.mine;

/**
 * 用户信息：会员状态与免费使用
 */
public class GetUserInfoResult {
    /**
     * Stored as is; hasPermission treats only 1 as member.
     */
    private int is_vip;
    private boolean IsFreeUse;
    private String NotFreeUseErrorMsg;

    public int getIs_vip() {
        return is_vip;
    }

    public boolean isIsFreeUse() {
        return IsFreeUse;
    }

    public String getNotFreeUseErrorMsg() {
        return NotFreeUseErrorMsg;
    }
}
