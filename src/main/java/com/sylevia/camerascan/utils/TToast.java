/*
 * Declares the final class TToast, which has no fields or methods.
 */
package com.sylevia.camerascan.utils;

public final class TToast {
}
