/*
 * Turns HTML image tags and second counts into display text, and main prints the image address
 * pulled from a sample tag. getImgStr scans with two regular expressions: one finds whole image
 * tags and the other reads the src value inside each one. The three duration methods share one
 * pattern. They parse the string as a float to choose a branch, then split the whole-second part
 * into hours (小时), minutes (分钟) and seconds (秒). Any fraction after the dot is copied as text onto
 * the seconds. Non-numeric input makes the parse throw NumberFormatException.
 */
package com.sollavel.parents;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestClass {
    public static void main(String[] args) {
        System.out.println(getImgStr("<img width=\"78\" height=\"58\" src=\"http://www.school-portal.example/uploadFiles/uploadImgs/question_lib_imgs/1311353/e097f8c4-d89d-4be8-8074-ea45ce62f97e.jpg\">"));
    }

    /**
     * Returns the src value of the last image tag matched, or an empty string when no tag matches.
     * Later matches overwrite imgUrl, so only the final one survives. For the sample in main, the
     * value runs from just after the opening quote to the closing quote and ends in ".jpg".
     */
    public static String getImgStr(String htmlStr) {
        String imgUrl = "";
        // The greedy ".*" lets one match reach from an "<img" to a later "src=" and then to the
        // following ">".
        Matcher matcher = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE).matcher(htmlStr);
        while (matcher.find()) {
            // The value may be quoted or bare, and the lazy group stops at the first quote, ">" or
            // whitespace.
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(matcher.group());
            while (m.find()) {
                imgUrl = m.group(1);
            }
        }
        return imgUrl;
    }

    /**
     * Formats a second count as hours, minutes and seconds, dropping the units that are zero from
     * the front. For example, "3725" gives total 3725, which is over 3600, so hours is 1 and rest
     * is 125; that yields minutes 2 and seconds 5, giving "1小时2分钟5秒". "125.5" gives "2分钟5.5秒".
     * Values under 60 take the last branch instead.
     */
    public static String SecondToMinute1(String value) {
        String result;
        int h;
        int m;
        if (Float.parseFloat(value) - 60.0f >= 0.0f) {
            int s = 0;
            int minutes = 0;
            int hours = 0;
            // The fraction is kept as the raw text after the dot, so "125.50" keeps "50" and is
            // not rounded.
            if (value.contains(".")) {
                String[] parts = value.split("\\.");
                int total = Integer.parseInt(parts[0]);
                int rest = total % 3600;
                // A total of exactly 3600 is not over 3600, so it goes to the minutes-only branch.
                if (total > 3600) {
                    hours = total / 3600;
                    if (rest != 0) {
                        if (rest > 60) {
                            minutes = rest / 60;
                            int sec = rest % 60;
                            if (sec != 0) {
                                s = sec;
                            }
                        } else {
                            s = rest;
                        }
                    }
                } else {
                    minutes = total / 60;
                    int sec = total % 60;
                    if (sec != 0) {
                        s = sec;
                    }
                }
                if (hours == 0) {
                    if (minutes == 0) {
                        result = String.valueOf(s) + "." + parts[1] + "秒";
                    } else {
                        result = String.valueOf(minutes) + "分钟" + s + "." + parts[1] + "秒";
                    }
                } else {
                    result = String.valueOf(hours) + "小时" + String.valueOf(minutes) + "分钟" + s + "." + parts[1] + "秒";
                }
            } else {
                int total = Integer.parseInt(value);
                int rest = total % 3600;
                if (total > 3600) {
                    h = total / 3600;
                    if (rest != 0) {
                        if (rest > 60) {
                            m = rest / 60;
                            int sec = rest % 60;
                            if (sec != 0) {
                                s = sec;
                            }
                        } else {
                            s = rest;
                            m = 0;
                        }
                    } else {
                        m = 0;
                    }
                } else {
                    m = total / 60;
                    int sec = total % 60;
                    if (sec != 0) {
                        s = sec;
                    }
                    h = 0;
                }
                if (h == 0) {
                    if (m == 0) {
                        result = String.valueOf(s) + "秒";
                    } else {
                        result = String.valueOf(m) + "分钟" + s + "秒";
                    }
                } else {
                    result = String.valueOf(h) + "小时" + String.valueOf(m) + "分钟" + s + "秒";
                }
            }
        } else {
            // Values under 60 are printed as a float with no splitting, so "45" becomes "45.0秒".
            result = String.valueOf(Float.parseFloat(value)) + "秒";
        }
        return result;
    }

    /**
     * Returns only the seconds part of the split, with its unit. "3725" gives "5秒". "125.0" gives
     * "5秒" because a fraction of exactly "0" is dropped. "125.50" gives "5.50秒". Values under 60
     * print as a float, so "30" gives "30.0秒". A value of exactly 60 passes neither test, so it
     * returns the initial "0".
     */
    public static String GetSecondBySecond(String value) {
        int d;
        String result = "0";
        if (Float.parseFloat(value) - 60.0f > 0.0f) {
            int s = 0;
            int m = 0;
            int h = 0;
            if (value.contains(".")) {
                String[] parts = value.split("\\.");
                int total = Integer.parseInt(parts[0]);
                int rest = total % 3600;
                if (total > 3600) {
                    h = total / 3600;
                    if (rest != 0) {
                        if (rest > 60) {
                            m = rest / 60;
                            int sec = rest % 60;
                            if (sec != 0) {
                                s = sec;
                            }
                        } else {
                            s = rest;
                        }
                    }
                } else {
                    m = total / 60;
                    int sec = total % 60;
                    if (sec != 0) {
                        s = sec;
                    }
                }
                if (h == 0) {
                    if (m == 0) {
                        if (parts[1].equals("0")) {
                            result = String.valueOf(s) + "秒";
                        } else {
                            result = String.valueOf(s) + "." + parts[1] + "秒";
                        }
                    } else if (parts[1].equals("0")) {
                        result = String.valueOf(s) + "秒";
                    } else {
                        result = String.valueOf(s) + "." + parts[1] + "秒";
                    }
                } else if (parts[1].equals("0")) {
                    result = String.valueOf(s) + "秒";
                } else {
                    result = String.valueOf(s) + "." + parts[1] + "秒";
                }
            } else {
                int total = Integer.parseInt(value);
                int rest = total % 3600;
                if (total > 3600) {
                    d = total / 3600;
                    if (rest != 0) {
                        if (rest > 60) {
                            m = rest / 60;
                            int sec = rest % 60;
                            if (sec != 0) {
                                s = sec;
                            }
                        } else {
                            s = rest;
                        }
                    }
                } else {
                    m = total / 60;
                    int sec = total % 60;
                    if (sec != 0) {
                        s = sec;
                    }
                    d = 0;
                }
                // Every branch here builds the same seconds-only text. Hours and minutes are
                // worked out but are not part of the result.
                if (d == 0) {
                    if (m == 0) {
                        result = String.valueOf(s) + "秒";
                    } else {
                        result = String.valueOf(s) + "秒";
                    }
                } else {
                    result = String.valueOf(s) + "秒";
                }
            }
        } else if (Float.parseFloat(value) < 60.0f) {
            result = String.valueOf(Float.parseFloat(value)) + "秒";
        }
        return result;
    }

    /**
     * Returns only the minutes part with its unit. "125" and "3725" both give "2分钟". A value over
     * an hour with at most 60 seconds left over gives "0分钟". Values under 60 keep the initial "0".
     */
    public static String GetSMinuteBySecond(String value) {
        String result = "0";
        if (Float.parseFloat(value) - 60.0f >= 0.0f) {
            int m = 0;
            int h;
            if (value.contains(".")) {
                String[] parts = value.split("\\.");
                int total = Integer.parseInt(parts[0]);
                int rest = total % 3600;
                if (total > 3600) {
                    h = total / 3600;
                    if (rest != 0 && rest > 60) {
                        m = rest / 60;
                        int sec = rest % 60;
                    }
                } else {
                    m = total / 60;
                    int sec = total % 60;
                    h = 0;
                }
                if (h == 0) {
                    if (m == 0) {
                        parts[1].equals("0");
                    } else {
                        return String.valueOf(m) + "分钟";
                    }
                } else {
                    return String.valueOf(m) + "分钟";
                }
            } else {
                int total = Integer.parseInt(value);
                int rest = total % 3600;
                if (total > 3600) {
                    h = total / 3600;
                    if (rest != 0 && rest > 60) {
                        m = rest / 60;
                        int sec = rest % 60;
                    }
                } else {
                    m = total / 60;
                    int sec = total % 60;
                    h = 0;
                }
                if (h != 0) {
                    return String.valueOf(m) + "分钟";
                }
                if (m != 0) {
                    return String.valueOf(m) + "分钟";
                }
            }
            // When nothing was returned above, such as a decimal value whose hours and minutes are
            // both zero, the result becomes an empty string.
            result = "";
        }
        return result;
    }
}
