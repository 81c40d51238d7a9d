/*
 * addActivity appends Activities to one static list that is shared across the whole process,
 * keeping duplicates.
 */
package com.tallalix.dhqp.model.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存打开的Activity
 */
public class MyActivityGroup {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
