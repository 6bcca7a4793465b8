package com.lanviza.util;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Finds the root views of every window of the app, bottom to top, through the window manager's
 * own list of them.
 */
public class ViewFinder {

    /**
     * An empty array when the list cannot be read.
     */
    public static View[] findViews() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = global.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Field viewsField = global.getDeclaredField("mViews");
            viewsField.setAccessible(true);
            Object views = viewsField.get(instance);
            synchronized (instance) {
                if (views instanceof List) {
                    return (View[]) ((List) views).toArray(new View[0]);
                }
                if (views instanceof View[]) {
                    return ((View[]) views).clone();
                }
            }
        } catch (Exception e) {
            // no window list
        }
        return new View[0];
    }
}
