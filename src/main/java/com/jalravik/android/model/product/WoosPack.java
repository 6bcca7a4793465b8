/*
 * A Woos pack product whose tier is derived once, in the constructor, from the last dot-separated
 * segment of the product id. The nested deserializer builds packs through that constructor, so
 * JSON input also gets a tier. A segment that matches no tier name exactly gives non.
 */
package com.jalravik.android.model.product;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class WoosPack extends ProductBase {

    private final Tier mTier;

    public WoosPack(String productId, String price, long priceAmountMicros, String priceCurrencyCode, String title, String description) {
        mProductId = productId;
        mPrice = price;
        mPriceAmountMicros = priceAmountMicros;
        mPriceCurrencyCode = priceCurrencyCode;
        mTitle = title;
        mDescription = description;

        // Must run after mProductId is assigned, since the tier is read from it; a null product id
        // throws here.
        mTier = getTierFromProductId();
    }

    private Tier getTierFromProductId() {
        // Try getting the last segment of product Id
        final String[] components = mProductId.split("\\.");
        // For example "com.app.woos.tier2" splits into four parts and the last, "tier2", becomes
        // Tier.tier2; an id without dots is used whole.
        String tierStr = components[components.length - 1];
        // See if it is a Woos Pack Tier
        return Tier.contains(tierStr) ?
                Tier.valueOf(tierStr) :
                Tier.non;
    }

    public enum Tier {
        non, tier1, tier2, tier3, tier4;

        /**
         * Compares each constant's name case-sensitively, so "Tier2" is not found; checking first
         * lets valueOf run without throwing IllegalArgumentException.
         */
        public static boolean contains(String test) {
            boolean result = false;
            for (Tier choice : Tier.values()) {
                if (choice.name().equals(test)) {
                    result = true;
                    break;
                }
            }
            return result;
        }
    }

    public static class WoosPackDeserializer implements JsonDeserializer<WoosPack> {

        @Override
        public WoosPack deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jobject = json.getAsJsonObject();

            // Every key must be present: a missing one makes get return null and the chained getAs
            // call throws.
            WoosPack woosPack = new WoosPack(
                    jobject.get("productId").getAsString(),
                    jobject.get("price").getAsString(),
                    jobject.get("price_amount_micros").getAsLong(),
                    jobject.get("price_currency_code").getAsString(),
                    jobject.get("title").getAsString(),
                    jobject.get("description").getAsString()
            );
            return woosPack;
        }
    }
}
