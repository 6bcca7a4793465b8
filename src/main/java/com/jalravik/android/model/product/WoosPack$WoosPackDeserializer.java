package com.jalravik.android.model.product;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Builds WoosPack through its constructor so the tier is computed.
 */
public class WoosPack$WoosPackDeserializer implements JsonDeserializer<WoosPack> {

    @Override
    public WoosPack deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jobject = json.getAsJsonObject();

        // Each field must be present; a missing one makes get return null and throws
        // NullPointerException.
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
