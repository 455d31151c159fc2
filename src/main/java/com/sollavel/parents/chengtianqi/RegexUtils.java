/*
 * Matches text against one exact mobile-number pattern.
 */
package com.sollavel.parents.chengtianqi;

import java.util.regex.Pattern;

/**
 * 正则相关工具类
 */
public class RegexUtils {

    /** 精确的手机号：1 开头的 11 位数字 */
    public static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    public static boolean isMobileExact(CharSequence input) {
        // Null or empty input gives false. Otherwise the input must be 1, then 3 to 9, then nine
        // more digits.
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }
}
