/*
 * Records a purchase that failed, adding the user id and an error code serialized under "userId"
 * and "error".
 */
package com.jalravik.android.model.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FailedPurchasedProduct extends PurchasedProduct implements Serializable {
    @SerializedName("userId")
    private long mUserId;

    @SerializedName("error")
    private final int mErrorCode;

    public FailedPurchasedProduct(PurchasedProduct purchase,
                                  long userId, int errorCode) {
        // Copies all nine fields of the given purchase through its getters, so a field added to
        // PurchasedProduct must be copied here too; a null purchase throws NullPointerException.
        mOrderId = purchase.getOrderId();
        mPackageName = purchase.getPackageName();
        mProductId = purchase.getProductId();
        mPurchaseTime = purchase.getPurchaseTime();
        mPurchaseState = purchase.getPurchaseState();
        mDeveloperPayload = purchase.getDeveloperPayload();
        mPurchaseToken = purchase.getPurchaseToken();
        mSignature = purchase.getSignature();
        mSku = purchase.getSku();

        this.mUserId = userId;
        this.mErrorCode = errorCode;
    }
}
