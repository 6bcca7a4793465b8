/*
 * Serializes a failed purchase or a pair report to JSON with Gson and writes it as a text file in
 * external storage through TextFileWriter. It returns the file's URI as a string. An exception
 * from the write is printed and swallowed, so callers get null on failure and must check for it.
 */
package com.jalravik.android.sharing;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.jalravik.android.model.PairReport;
import com.jalravik.android.model.product.FailedPurchasedProduct;
import com.jalravik.android.util.StorageLocation;
import com.jalravik.android.util.TextFileWriter;

import java.io.File;

public class ReportFileSaver {

    public static String saveFailedPurchase(Activity activity, FailedPurchasedProduct product) {
        String imageUri = null;
        // Serialization runs outside the try, so an exception from Gson reaches the caller instead
        // of turning into null.
        String json = new Gson().toJson(product);
        try {
            File file = TextFileWriter.writeTextFile(activity, StorageLocation.external, "data", json);
            imageUri = Uri.fromFile(file).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Still null unless both the write and the URI conversion succeeded.
        return imageUri;
    }

    public static String savePairReport(Activity activity, PairReport report) {
        String imageUri = null;
        String json = new Gson().toJson(report);
        try {
            File file = TextFileWriter.writeTextFile(activity, StorageLocation.external, "pair_report", json);
            imageUri = Uri.fromFile(file).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageUri;
    }

}
