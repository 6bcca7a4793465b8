package com.lanviza.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Finds activities and views in view trees.
 */
public class ActivityFinder {

    /**
     * The activity of the topmost root view that belongs to one, or null. A window's decor view
     * may have a context of its own, so its content view is asked as well.
     */
    public static Activity findActivity(View[] views) {
        if (views == null) {
            return null;
        }
        for (int i = views.length - 1; i >= 0; i--) {
            Activity activity = activityOf(views[i]);
            if (activity == null) {
                activity = activityOf(views[i].findViewById(android.R.id.content));
            }
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    private static Activity activityOf(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static List findViewsOfType(View root, Class type) {
        return findViewsByClass(root, type);
    }

    /**
     * The root and its descendants that are instances of the class, level by level.
     */
    public static List findViewsByClass(View root, final Class type) {
        return collect(root, new Match() {
            public boolean matches(View view) {
                return type.isInstance(view);
            }
        });
    }

    public static List findViewsById(View root, final Integer id) {
        return collect(root, new Match() {
            public boolean matches(View view) {
                return id != null && view.getId() == id;
            }
        });
    }

    /**
     * Views whose class name or tag equals the given tag.
     */
    public static List findViewsByTag(View root, final String tag) {
        return collect(root, new Match() {
            public boolean matches(View view) {
                return tag.equals(view.getClass().getName()) || tag.equals(view.getTag());
            }
        });
    }

    public static int indexInParent(View view) {
        ViewParent parent = view.getParent();
        return parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(view) : -1;
    }

    /**
     * The tree under view; views whose id is in hiddenIds are marked hidden.
     */
    public static ViewNode buildViewNode(View view, Set hiddenIds) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ViewNode node = new ViewNode(view.getClass().getName(), view.getId(), location[0], location[1],
                view.getWidth(), view.getHeight(), view.getVisibility(),
                hiddenIds != null && hiddenIds.contains(view.getId()));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                node.children.add(buildViewNode(group.getChildAt(i), hiddenIds));
            }
        }
        return node;
    }

    private interface Match {
        boolean matches(View view);
    }

    private static List collect(View root, Match match) {
        List<View> result = new ArrayList<View>();
        List<View> pending = new ArrayList<View>();
        if (root != null) {
            pending.add(root);
        }
        while (!pending.isEmpty()) {
            View view = pending.remove(0);
            if (match.matches(view)) {
                result.add(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    pending.add(group.getChildAt(i));
                }
            }
        }
        return result;
    }
}
