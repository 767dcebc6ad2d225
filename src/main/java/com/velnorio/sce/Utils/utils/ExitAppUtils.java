package com.velnorio.sce.Utils.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the list of open activities: each joins in onCreate and leaves in onDestroy.
 */
public class ExitAppUtils {

    private static ExitAppUtils instance = new ExitAppUtils();

    private List<Activity> activityList = new LinkedList<>();

    private ExitAppUtils() {
    }

    public static ExitAppUtils getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void delActivity(Activity activity) {
        activityList.remove(activity);
    }
}
