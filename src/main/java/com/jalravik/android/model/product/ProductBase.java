/*
 * Base product model whose id, price, micro-unit amount, currency, title and description are read
 * from JSON keys held in shared constants. The icon URL has no key annotation and is set by
 * callers through setIconUrl.
 */
package com.jalravik.android.model.product;

import com.google.gson.annotations.SerializedName;

public class ProductBase {
    protected static final String KEY_PRODUCT_ID = "productId";
    protected static final String KEY_PRICE = "price";
    protected static final String KEY_PRICE_AMOUNT_MICROS = "price_amount_micros";
    protected static final String KEY_PRICE_CURRENCY_CODE = "price_currency_code";
    protected static final String KEY_TITLE = "title";
    protected static final String KEY_DESCRIPTION = "description";

    /**
     * Micro-units per currency unit, used to turn price_amount_micros into an ordinary amount.
     */
    public static final float MICROS = 1000000f;

    private String mIconUrl;

    @SerializedName(KEY_PRODUCT_ID)
    protected String mProductId;
    @SerializedName(KEY_PRICE)
    protected String mPrice;
    @SerializedName(KEY_PRICE_AMOUNT_MICROS)
    protected long mPriceAmountMicros;
    @SerializedName(KEY_PRICE_CURRENCY_CODE)
    protected String mPriceCurrencyCode;
    @SerializedName(KEY_TITLE)
    protected String mTitle;
    @SerializedName(KEY_DESCRIPTION)
    protected String mDescription;

    public String getProductId() {
        return mProductId;
    }

    public String getPrice() {
        return mPrice;
    }

    public long getPriceAmountMicros() {
        return mPriceAmountMicros;
    }

    public double getPriceAmountNormalised() {
        // Dividing the long by a float constant computes in float before widening to double; for
        // example 2990000 micros becomes about 2.99 with float precision.
        return mPriceAmountMicros / MICROS;
    }

    public String getPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setIconUrl(String imageUrl) {
        mIconUrl = imageUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }
}
