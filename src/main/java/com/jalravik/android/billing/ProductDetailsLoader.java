package com.jalravik.android.billing;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalravik.android.model.product.DoubleWoosPack;
import com.jalravik.android.model.product.ProductBase;
import com.jalravik.android.model.product.WoosPack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the billing service, off the main thread, for the store details (price, title...) of the
 * server's packs, builds one product of the given class for each pack the store knows, in the
 * server's order and with the pack's icon, and hands them to the callback.
 */
public class ProductDetailsLoader<T extends ProductBase> extends AsyncTask<Class<T>, Void, List<T>> {

    private static final int BILLING_API_VERSION = 3;
    private static final int RESPONSE_OK = 0;

    /**
     * Reasons passed to onProductDetailsError: the billing service is not bound, or it reported an
     * error.
     */
    private static final int ERROR_NO_BILLING = 0;
    private static final int ERROR_BILLING_SDK = 1;

    private final com.a.a.a.a_2 billingService;
    private final List<DoubleWoosPack> packs;
    private final String packageName;
    private final BillingCallback callback;

    /**
     * Set by doInBackground when it returns no list.
     */
    private int errorReason;

    public ProductDetailsLoader(Context context, com.a.a.a.a_2 billingService, List<DoubleWoosPack> packs,
            String packageName, BillingCallback callback) {
        this.billingService = billingService;
        this.packs = packs;
        this.packageName = packageName;
        this.callback = callback;
    }

    @SafeVarargs
    @Override
    protected final List<T> doInBackground(Class<T>... productClass) {
        if (billingService == null) {
            errorReason = ERROR_NO_BILLING;
            return null;
        }
        // The pack names are the store's product ids.
        ArrayList<String> productIds = new ArrayList<>();
        for (DoubleWoosPack pack : packs) {
            productIds.add(pack.getName());
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", productIds);

        try {
            Bundle details = billingService.getSkuDetails(BILLING_API_VERSION, packageName, "inapp", query);
            ArrayList<String> detailsList = details.getStringArrayList("DETAILS_LIST");
            if (details.getInt("RESPONSE_CODE") != RESPONSE_OK || detailsList == null) {
                errorReason = ERROR_BILLING_SDK;
                return null;
            }
            return buildProducts(productClass[0], detailsList);
        } catch (RemoteException e) {
            logging.core.Logger.error(e.getMessage());
            errorReason = ERROR_BILLING_SDK;
            return null;
        }
    }

    /**
     * A pack the store does not list is left out.
     */
    private List<T> buildProducts(Class<T> productClass, List<String> detailsList) {
        // WoosPack works out its tier in its constructor, so it is built through its deserializer.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(WoosPack.class, new WoosPack.WoosPackDeserializer())
                .create();
        Map<String, T> productsById = new HashMap<>();
        for (String json : detailsList) {
            T product = gson.fromJson(json, productClass);
            productsById.put(product.getProductId(), product);
        }
        List<T> products = new ArrayList<>();
        for (DoubleWoosPack pack : packs) {
            T product = productsById.get(pack.getName());
            if (product != null) {
                product.setIconUrl(pack.getIcon());
                products.add(product);
            }
        }
        return products;
    }

    @Override
    protected void onPostExecute(List<T> products) {
        if (products != null) {
            callback.onProductDetailsLoaded(products);
        } else {
            callback.onProductDetailsError(errorReason);
        }
    }
}
