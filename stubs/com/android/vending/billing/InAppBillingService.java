/*
 * Stand-in for the Play Store's billing service (not rebuilt): the binder the app's billing
 * binding reaches. It answers as the store does for a user who pays for nothing:
 * - getSkuDetails: the details of the asked ids that the store sells (products.json beside this
 *   file, on the class path); unknown ids are left out;
 * - getBuyIntent: a PendingIntent to the purchase screen (PurchaseActivity), whose result is
 *   "user cancelled";
 * - getPurchases: the purchases owned and not consumed, which stay none;
 * - consumePurchase: consumes an owned purchase by its token.
 * Only test code can make the store take payments (paid, set from src/test); then the purchase
 * screen buys and the purchase is owned until consumed.
 */
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.a.a.a.a_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService extends Binder implements a_2 {

    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ITEM_UNAVAILABLE = 4;
    static final int RESULT_DEVELOPER_ERROR = 5;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Whether the store takes payments. Package-private: only test code (src/test) sets it. */
    static boolean paid;

    /** Owned purchases by purchase token: the purchase data JSON. */
    static final Map<String, String> OWNED = new LinkedHashMap<String, String>();

    private static final JsonArray CATALOGUE = catalogue();
    private static InAppBillingService instance;

    private InAppBillingService() {
        attachInterface(this, DESCRIPTOR);
    }

    /** The store's service of this device. */
    public static synchronized InAppBillingService get() {
        if (instance == null) {
            instance = new InAppBillingService();
        }
        return instance;
    }

    private static JsonArray catalogue() {
        try (Reader reader = new InputStreamReader(InAppBillingService.class.getResourceAsStream("products.json"), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonArray();
        } catch (Exception e) {
            throw new IllegalStateException("com/android/vending/billing/products.json is not on the class path", e);
        }
    }

    static JsonObject product(String sku) {
        for (JsonElement product : CATALOGUE) {
            if (product.getAsJsonObject().get("productId").getAsString().equals(sku)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** The signature the store gives purchase data (a digest; the store holds no signing key). */
    static String signature(String purchaseData) {
        try {
            return Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(purchaseData.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle answer = new Bundle();
        ArrayList<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (skus == null) {
            answer.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
            return answer;
        }
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skus) {
            JsonObject product = product(sku);
            if (product != null && product.get("type").getAsString().equals(type)) {
                details.add(product.toString());
            }
        }
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        if (product(sku) == null) {
            answer.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
            return answer;
        }
        Context context = ActivityThread.currentApplication();
        Intent purchase = new Intent(context, PurchaseActivity.class)
                .putExtra(PurchaseActivity.EXTRA_PACKAGE, packageName)
                .putExtra(PurchaseActivity.EXTRA_SKU, sku)
                .putExtra(PurchaseActivity.EXTRA_PAYLOAD, developerPayload);
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, sku.hashCode(), purchase,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        synchronized (OWNED) {
            for (String purchase : OWNED.values()) {
                JsonObject object = new JsonParser().parse(purchase).getAsJsonObject();
                if (object.get("packageName").getAsString().equals(packageName)) {
                    skus.add(object.get("productId").getAsString());
                    data.add(purchase);
                    signatures.add(signature(purchase));
                }
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        synchronized (OWNED) {
            return OWNED.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
        }
    }
}
