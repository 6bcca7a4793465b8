/*
 * A serializable pack description with an id, name, title and icon; it has no setters, so its
 * values come from deserialization such as Gson reading the annotated JSON keys.
 */
package com.jalravik.android.model.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoubleWoosPack implements Serializable {
    @SerializedName("id")
    private long mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("icon")
    private String mIcon;

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIcon() {
        return mIcon;
    }
}
