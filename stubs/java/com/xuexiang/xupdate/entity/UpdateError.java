// Stand-in for XUpdate (not served here): an update-check failure with a code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Exception {
    private final int c;

    public UpdateError(int code, String message) { super(message); c = code; }

    public int getCode() { return c; }
}
