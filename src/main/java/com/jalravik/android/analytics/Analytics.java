package com.jalravik.android.analytics;

import android.content.Context;

import com.google.android.gms.analytics.p;
import com.jalravik.android.DoubleApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends events and screen views to the application's analytics tracker. Nothing is sent before
 * the application has made its tracker. Once a user is identified (UserIdentity), every hit carries
 * the user's id.
 */
public final class Analytics {

    /**
     * The signed-in user's id, or null before UserIdentity.identify.
     */
    static String userId;

    private Analytics() {
    }

    public static void trackEvent(Context context, String category, String action) {
        trackEvent(context, category, action, null);
    }

    public static void trackEvent(Context context, String category, String action, String label) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "event");
        hit.put("&ec", category);
        hit.put("&ea", action);
        if (label != null) {
            hit.put("&el", label);
        }
        send(context, hit);
    }

    public static void trackEventWithLabel(Context context, String category, String action, String label) {
        trackEvent(context, category, action, label);
    }

    /**
     * An event known by its name alone.
     */
    public static void trackEvent(Context context, String name) {
        trackEvent(context, name, name, null);
    }

    public static void trackScreen(Context context, String screenName) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        hit.put("&cd", screenName);
        send(context, hit);
    }

    static void send(Context context, Map<String, String> hit) {
        if (context == null || !(context.getApplicationContext() instanceof DoubleApplication)) {
            return;
        }
        if (userId != null) {
            hit.put("&uid", userId);
        }
        p tracker = ((DoubleApplication) context.getApplicationContext()).getTracker();
        if (tracker != null) {
            tracker.a(hit);
        }
    }
}
