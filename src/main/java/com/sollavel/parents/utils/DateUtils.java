/*
 * Small date helpers: current year and month, two-digit padding, comparison of yyyy-MM strings,
 * and second-count formatting passed straight to TestClass.
 */
package com.sollavel.parents.utils;

import com.sollavel.parents.TestClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具类（秒数换算沿用 TestClass 中的实现）
 */
public class DateUtils {

    /** 个位数前补 0 */
    public static String padTwoDigits(int value) {
        // Pads one-digit values, so 7 becomes "07" while 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar months start at 0, so the +1 gives 1 for January through 12 for December.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** 当前年月 yyyy-MM */
    public static String getStrDate() {
        return getYear() + "-" + padTwoDigits(getMonth());
    }

    /** 比较两个年月（yyyy-MM）：前者晚返回 1，早返回 -1，相同返回 0 */
    public static int compareDate(String date1, String date2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        try {
            // Long.compare yields the -1, 0 or 1, so a later month in date1 gives 1.
            return Long.compare(df.parse(date1).getTime(), df.parse(date2).getTime());
        } catch (ParseException e) {
            // A string that fails to parse returns 0, the same answer as two equal months.
            return 0;
        }
    }

    /** 秒数显示为 分′秒″ */
    public static String SecondToMinute(String value) {
        return TestClass.SecondToMinute1(value);
    }

    /** 秒数中的分钟部分 */
    public static String GetMinuteBySecond(String value) {
        return TestClass.GetSMinuteBySecond(value);
    }

    /** 秒数中的秒部分 */
    public static String GetSecondBySecond(String value) {
        return TestClass.GetSecondBySecond(value);
    }
}
