/*
 * Holds the credit count returned under the response's data object after a purchase is confirmed.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;

public class ConfirmPurchaseResponse {

    @SerializedName("data")
    private Data mData;

    /**
     * Reads through the nested Data, so a response without a data object throws
     * NullPointerException here.
     */
    public int getCredits() {
        return mData.getCredits();
    }

    private class Data {

        @SerializedName("credits")
        private int mCredits;

        final int getCredits() {
            return mCredits;
        }
    }
}
