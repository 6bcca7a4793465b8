package com.lanviza.screenshot;

import android.graphics.Rect;
import android.view.View;

/**
 * A view drawn apart from the view tree in a screenshot, e.g. an ad, with the name it is known by
 * and its place on screen.
 */
public class AdViewInfo {

    private final String network;
    private final View view;
    private final Rect rect;

    public AdViewInfo(String network, View view, Rect rect) {
        this.network = network;
        this.view = view;
        this.rect = rect;
    }

    public View getView() {
        return view;
    }

    public String getNetwork() {
        return network;
    }

    public Rect getRect() {
        return rect;
    }
}
