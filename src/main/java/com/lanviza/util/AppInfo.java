package com.lanviza.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Facts about the app from the package manager; a failed lookup gives null, 0 or an empty list.
 */
public class AppInfo {

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info == null ? null : info.versionName;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The package that installed the app, e.g. the store; null when it was installed otherwise.
     */
    public static String getAppDetails(Context context) {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Drawable getIcon(Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Class names of the activities the app declares.
     */
    public static List getActivities(Context context) {
        PackageInfo info = packageInfo(context, PackageManager.GET_ACTIVITIES);
        List<String> names = new ArrayList<String>();
        if (info != null && info.activities != null) {
            for (ActivityInfo activity : info.activities) {
                names.add(activity.name);
            }
        }
        return names;
    }

    /**
     * Permissions the app asks for.
     */
    public static List getPermissions(Context context) {
        PackageInfo info = packageInfo(context, PackageManager.GET_PERMISSIONS);
        if (info == null || info.requestedPermissions == null) {
            return Collections.emptyList();
        }
        return new ArrayList<String>(Arrays.asList(info.requestedPermissions));
    }

    /**
     * The label of the app this process runs, found through the process's name.
     */
    public static String getAppName(ActivityManager activityManager, PackageManager packageManager) {
        if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.pid == Process.myPid()) {
                try {
                    // a process name may carry a ":suffix" after the package name
                    String packageName = process.processName.split(":")[0];
                    return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static PackageInfo packageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
