/*
 * Null-safe emptiness and equality checks. Unlike CommonUtil.isNull, spaces or the text "null"
 * count as non-empty here.
 */
package com.sollavel.parents.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
