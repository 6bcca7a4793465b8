/*
 * Starts the contact loaders and formats the numbers they return. Both loader callbacks read their
 * columns through PROJECTION, and each destroys its loader under the same id used here.
 */
package com.jalravik.android.util;

import android.app.Activity;
import android.os.Build;
import android.provider.ContactsContract;

import com.jalravik.android.model.SmsDoubler;

import java.util.ArrayList;

public class ContactsUtils {

    static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
            ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ?
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY :
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME),
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    /**
     * The id and type arguments are not used; the loader id is fixed at 9182721, the id that
     * AllContactsLoaderCallbacks destroys.
     */
    public static void loadContacts(Activity activity, int id, int type, ContactsCallback callback) {
        activity.getLoaderManager().initLoader(9182721, null, new AllContactsLoaderCallbacks(activity, callback));
    }

    public static void searchContacts(Activity activity, String query, ContactsCallback callback) {
        activity.getLoaderManager().initLoader(9182722, null, new SearchContactsLoaderCallbacks(query, activity, callback));
    }

    /**
     * Each number is followed by a semicolon, including the last, so two numbers give "123;456;".
     */
    public static String joinMobileNumbers(ArrayList<SmsDoubler> numbers) {
        final StringBuilder builder = new StringBuilder();
        for (SmsDoubler aDoubler : numbers) {
            builder.append(aDoubler.getMobileNumber()).append(";");
        }

        return builder.toString();
    }

}
