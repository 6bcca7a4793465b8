/*
 * Holds the URL and numeric id assigned to an uploaded photo; a missing photoId reads as 0.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;

public class UploadPhotoResponse {

    @SerializedName("url")
    private String mPhotoUrl;

    @SerializedName("photoId")
    private long mPhotoId;

    public long getPhotoId() {
        return mPhotoId;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }
}
