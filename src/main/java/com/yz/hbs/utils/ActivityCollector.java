/*
 * Keeps a static list of activities so that all of them, or all but one, can be finished together.
 */
package com.yz.hbs.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAllNotThis(Activity notThis) {
        for (Activity activity : activities) {
            if (activity != notThis && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // After this step the list holds only notThis, even if it was never added.
        activities.clear();
        activities.add(notThis);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops the references, so finished activities are not kept alive by the list.
        activities.clear();
    }
}
