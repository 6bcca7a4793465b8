package com.jalravik.android.model.product;

/**
 * Store product whose tier comes from its product id.
 */
public class WoosPack extends ProductBase {

    private final WoosPack$Tier mTier;

    public WoosPack(String productId, String price, long priceAmountMicros, String priceCurrencyCode, String title, String description) {
        mProductId = productId;
        mPrice = price;
        mPriceAmountMicros = priceAmountMicros;
        mPriceCurrencyCode = priceCurrencyCode;
        mTitle = title;
        mDescription = description;

        // Must run after mProductId is set; a null id throws NullPointerException.
        mTier = getTierFromProductId();
    }

    /**
     * For example, "com.app.woos.tier2" gives tier2; any unmatched last segment gives non.
     */
    private WoosPack$Tier getTierFromProductId() {
        // Try getting the last segment of product Id
        final String[] components = mProductId.split("\\.");
        String tierStr = components[components.length - 1];
        // See if it is a Woos Pack Tier
        return WoosPack$Tier.contains(tierStr) ?
                WoosPack$Tier.valueOf(tierStr) :
                WoosPack$Tier.non;
    }
}
