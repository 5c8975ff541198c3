/*
 * Empty EventBus message; UserCenterActivity refetches user info and membership when it arrives.
 */
package com.sylevia.camerascan.entity.event;

public class WXPaySuccessEvent {
}
