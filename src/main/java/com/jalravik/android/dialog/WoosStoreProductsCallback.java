/*
 * Handles the product list request for WoosStoreDialog. After the base success handling it passes
 * the response's double-woos packs to queryProductDetails. A failure gets only the base
 * ApiCallback handling, so the dialog itself is not told.
 */
package com.jalravik.android.dialog;

import android.content.Context;

import com.jalravik.android.api.response.GetProductsResponse;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class WoosStoreProductsCallback extends ApiCallback<GetProductsResponse> {

    final WoosStoreDialog dialog;

    WoosStoreProductsCallback(WoosStoreDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void success(GetProductsResponse getProductsResponse, Response response) {
        super.success(getProductsResponse, response);
        dialog.queryProductDetails(getProductsResponse.getDoubleWoosPacks());
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
    }
}
