/*
 * Holds the like list from the data key; the field is package-private, so classes in this package
 * can read it directly.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.Like;

import java.io.Serializable;
import java.util.List;

public class GetUserLikesResponse implements Serializable {

    @SerializedName("data")
    List<Like> mLikes;

    public List<Like> getLikes() {
        return mLikes;
    }
}
