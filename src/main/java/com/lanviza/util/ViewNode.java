package com.lanviza.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One view of a captured view tree: its class, id, place on screen, visibility and children.
 * Views hidden from screenshots are marked so.
 */
public class ViewNode {

    final String className;
    final int id;
    final int left;
    final int top;
    final int width;
    final int height;
    final int visibility;
    final boolean hidden;
    final List<ViewNode> children = new ArrayList<ViewNode>();

    ViewNode(String className, int id, int left, int top, int width, int height, int visibility, boolean hidden) {
        this.className = className;
        this.id = id;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.visibility = visibility;
        this.hidden = hidden;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("class", className);
        json.put("id", id);
        json.put("rect", new JSONArray().put(left).put(top).put(width).put(height));
        json.put("visibility", visibility);
        if (hidden) {
            json.put("hidden", true);
        }
        if (!children.isEmpty()) {
            JSONArray array = new JSONArray();
            for (ViewNode child : children) {
                array.put(child.toJson());
            }
            json.put("children", array);
        }
        return json;
    }
}
