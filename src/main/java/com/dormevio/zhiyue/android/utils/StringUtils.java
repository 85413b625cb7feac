/*
 * Returns true only for a non-null string with a non-whitespace character, so "  " gives false.
 */
package com.dormevio.zhiyue.android.utils;

public final class StringUtils {

    public static boolean isNotBlank(String str) {
        return str != null && !str.trim().isEmpty();
    }
}
