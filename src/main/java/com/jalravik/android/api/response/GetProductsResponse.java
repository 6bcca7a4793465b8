/*
 * Holds the purchasable packs from the products endpoint and derives views of them that line up by
 * index.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.product.DoubleWoosPack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProductsResponse implements Serializable {

    @SerializedName("data")
    private List<DoubleWoosPack> mDoubleWoosPacks;

    public List<DoubleWoosPack> getDoubleWoosPacks() {
        return mDoubleWoosPacks;
    }

    /**
     * Builds an array of each pack's name in list order, so element i names pack i; two packs give
     * a length-2 array. This throws if data was absent.
     */
    public String[] getDoubleWoosPacksProductIdsAsArray() {
        String result[] = new String[mDoubleWoosPacks.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = mDoubleWoosPacks.get(i).getName();
        }
        return result;
    }

    /**
     * Collects each pack's icon in the same order as the name array, so the two outputs match pack
     * for pack.
     */
    public List<String> getDoubleWoosPacksProductImages() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < mDoubleWoosPacks.size(); i++) {
            result.add(mDoubleWoosPacks.get(i).getIcon());
        }
        return result;
    }
}
