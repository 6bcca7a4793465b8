package com.lanviza.trackers;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.lanviza.Event;
import com.lanviza.Strings;
import com.lanviza.upload.EventManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the activity on top of the running task whenever it changes.
 */
public class TaskTracker implements Tracker {

    /**
     * Event type of a top activity change.
     */
    static final int TASK_EVENT = 10;

    private final EventManager eventManager;
    private final ActivityManager activityManager;
    private final PackageManager packageManager;
    private ComponentName last;

    public TaskTracker(EventManager eventManager, ActivityManager activityManager, PackageManager packageManager) {
        this.eventManager = eventManager;
        this.activityManager = activityManager;
        this.packageManager = packageManager;
    }

    @Override
    public void track() {
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return;
        }
        ComponentName top = tasks.get(0).topActivity;
        if (top.equals(last)) {
            return;
        }
        last = top;

        String taskName = top.getPackageName();
        try {
            taskName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(top.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // keep the package name
        }
        Map<String, Object> data = new HashMap<String, Object>(4);
        data.put(Strings.KEY_TASK_NAME, taskName);
        data.put(Strings.KEY_PACKAGE_NAME, top.getPackageName());
        data.put(Strings.KEY_CLASS_NAME, top.getClassName());
        eventManager.addEvent(new Event(TASK_EVENT, data));
    }
}
