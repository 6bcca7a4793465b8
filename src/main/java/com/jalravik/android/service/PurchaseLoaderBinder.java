/*
 * Contract for loading a package's owned in-app purchases from the billing service and consuming
 * them. Both calls pass on RemoteException from the remote service, and InAppPurchaseStub
 * implements it.
 */
package com.jalravik.android.service;

import android.content.Context;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.jalravik.android.model.product.PurchasedProduct;

import java.util.List;

public interface PurchaseLoaderBinder {

    List<PurchasedProduct> getPurchases(Context context, IInAppBillingService billingService, String packageName) throws RemoteException;

    void consumePurchases(IInAppBillingService billingService, String packageName, List<PurchasedProduct> purchases, long transactionId) throws RemoteException;
}
