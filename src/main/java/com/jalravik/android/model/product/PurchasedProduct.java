/*
 * A serializable record of one in-app purchase: order, package, product, time, state, developer
 * payload and token come from the annotated JSON keys. Signature and sku carry no key annotation
 * and are set through their setters.
 */
package com.jalravik.android.model.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchasedProduct implements Serializable {
    // developer-provided string associated with the purchase

    @SerializedName("developerPayload")
    protected String mDeveloperPayload;
    @SerializedName("orderId")
    protected String mOrderId;
    @SerializedName("purchaseState")
    protected int mPurchaseState;
    @SerializedName("purchaseTime")
    protected long mPurchaseTime;
    @SerializedName("packageName")
    protected String mPackageName;
    @SerializedName("productId")
    protected String mProductId;
    @SerializedName("purchaseToken")
    protected String mPurchaseToken;
    /**
     * Unlike the fields above, these two have no SerializedName and are the only fields with
     * setters, so they can be filled after the JSON fields are parsed.
     */
    protected String mSignature;
    protected String mSku;

    public String getOrderId() {
        return mOrderId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getProductId() {
        return mProductId;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }


    public String getSku() {
        return mSku;
    }

    public void setSku(String sku) {
        mSku = sku;
    }
}
