/*
 * Declares the public class RequestHelper, which has no fields or methods.
 */
package com.sylevia.camerascan.utils;

public class RequestHelper {


}
