// Stand-in for XPage (not served here): page transition animations.
package com.xuexiang.xpage.enums;

public enum CoreAnim { none, slide }
