/*
 * Keeps one static, process-wide list of activities that callers add to and remove from
 * themselves; add does not check membership, so duplicates are kept.
 */
package com.sollavel.parents.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动管理器
 */
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
