// Stand-in for XUtil (not served here): finds an element's index in an array.
package com.xuexiang.xutil.common;

public final class CollectionUtils {
    public static int a(Object[] arr, Object item) {
        if (arr == null) {
            return -1;
        }
        for (int i = 0; i < arr.length; i++) {
            Object element = arr[i];
            if (element == null ? item == null
                    : element.equals(item) || item instanceof CharSequence && element.toString().equals(item.toString())) {
                return i;
            }
        }
        return -1;
    }
}
