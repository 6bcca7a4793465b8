package com.jalravik.android.broadcast;

import com.jalravik.android.model.product.PurchasedProduct;

/**
 * Interface to report on the success or failure of a product purchase.
 */
public interface PurchaseResultListener {
    /**
     * Called on success.
     *
     * @param purchasedProduct The purchased product.
     */
    void onProductPurchased(PurchasedProduct purchasedProduct);

    /**
     * Called on failure.
     *
     * @param failureCode The reason for purchase failure
     */
    void onPurchaseFailed(int failureCode);
}
