/*
 * Reads and consumes in-app purchases through the Play billing service at API version 3.
 * getPurchases asks for owned "inapp" items and rebuilds each one as a PurchasedProduct from its
 * JSON. It attaches the signature and SKU taken from parallel lists. consumePurchases consumes
 * each given purchase by its token and logs the response code. It implements PurchaseLoaderBinder.
 */
package com.jalravik.android.service;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.jalravik.android.model.product.PurchasedProduct;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger;

public class InAppPurchaseStub extends Binder implements PurchaseLoaderBinder {
    @Override
    public List<PurchasedProduct> getPurchases(
            Context context, IInAppBillingService billingService, String packageName
    ) throws RemoteException {
        int responseCode;
        final List<PurchasedProduct> purchasedProducts = new ArrayList<>();
        // A null continuation token asks the billing service for the first page of owned items.
        final Bundle ownedProductBundle = billingService.getPurchases(3, packageName, "inapp", null);

        responseCode = ownedProductBundle.getInt("RESPONSE_CODE");
        // 0 is the billing OK code. Any other code returns an empty list.
        if (responseCode == 0) {
            final ArrayList<String> skuList =
                    ownedProductBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            final ArrayList<String> productJsonList =
                    ownedProductBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            final ArrayList<String> signatureList =
                    ownedProductBundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

            // The three lists are parallel, so index i in each describes the same purchase. If any
            // list is missing, the result is empty. The loop runs over the JSON list's size.
            if (productJsonList != null && signatureList != null && skuList != null) {
                final Gson gson = new Gson();
                PurchasedProduct purchasedProduct;
                for (int i = 0; i < productJsonList.size(); i++) {
                    purchasedProduct = gson.fromJson(productJsonList.get(i), PurchasedProduct.class);
                    purchasedProduct.setSignature(signatureList.get(i));
                    purchasedProduct.setSku(skuList.get(i));
                    purchasedProducts.add(purchasedProduct);
                }
            }
        }

        return purchasedProducts;
    }

    @Override
    public void consumePurchases(
            IInAppBillingService billingService, String packageName,
            List<PurchasedProduct> purchases, long transactionId
    ) throws RemoteException {
        for (PurchasedProduct purchase : purchases) {
            // The response code is only logged. A failed consume neither stops the loop nor
            // throws.
            Logger.debug(String.valueOf(billingService.consumePurchase(3, packageName, purchase.getPurchaseToken())));
        }
    }

}
