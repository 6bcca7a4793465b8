package com.jalravik.android.billing;

import java.util.List;

/**
 * Result of loading the store's product details from the billing service.
 */
public interface BillingCallback {

    void onProductDetailsLoaded(List products);

    /**
     * @param reason 1 when the billing service itself reported an error.
     */
    void onProductDetailsError(int reason);
}
