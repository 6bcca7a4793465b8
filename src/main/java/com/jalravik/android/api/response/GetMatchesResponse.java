/*
 * Wraps the chatroom list's data array as DoublerMatch entries; getMatches returns null when data
 * is missing.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.DoublerMatch;

import java.util.List;

public class GetMatchesResponse {

    @SerializedName("data")
    private List<DoublerMatch> mMatches;

    public List<DoublerMatch> getMatches() {
        return mMatches;
    }
}
