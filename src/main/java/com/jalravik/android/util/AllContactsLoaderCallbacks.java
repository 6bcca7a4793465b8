/*
 * Loads every phone row from the contacts provider, sorted by display name, and reports the
 * distinct numbers to a ContactsCallback. ContactsUtils.loadContacts starts it under loader id
 * 9182721. The LoaderManager calls onCreateLoader to build the query, then onLoadFinished, which
 * passes the cursor to onContactsLoaded. That method builds the list, reports it and destroys the
 * loader under the same id, so the next loadContacts call runs a fresh query instead of reusing
 * the finished loader.
 */
package com.jalravik.android.util;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.jalravik.android.model.SmsDoubler;

import java.util.ArrayList;

final class AllContactsLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final Activity activity;
    final ContactsCallback callback;

    AllContactsLoaderCallbacks(Activity activity, ContactsCallback callback) {

        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        onContactsLoaded(loader, (Cursor) o);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only rows whose HAS_PHONE_NUMBER is above zero are kept. Sorting uses the primary
        // display name column from Honeycomb on, and the plain one before.
        return new CursorLoader(activity,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsUtils.PROJECTION,
                ContactsContract.Contacts.HAS_PHONE_NUMBER + " > 0",
                null,
                ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ?
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY :
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) + " ASC");
    }

    /**
     * Duplicates are found with a linear contains check on numberRecorder, so the work grows with
     * the square of the row count.
     */
    public void onContactsLoaded(Loader<Cursor> loader, Cursor data) {

        final ArrayList numberRecorder = new ArrayList();
        final ArrayList<SmsDoubler> contacts = new ArrayList<SmsDoubler>();

        // A null cursor skips the loop and leads to onNoContacts.
        while (data != null && data.moveToNext()) {

            // Dashes and spaces are stripped before the duplicate check, so "555-0100" and "555
            // 0100" both become "5550100", and only the first of those rows in name order is kept.
            final String number =
                data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        .replace("-", "")
                        .replace(" ", "");

            if (!numberRecorder.contains(number)) {

                contacts.add(new SmsDoubler(
                    data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)),
                    data.getString(data.getColumnIndex(((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ?
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY :
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))),
                    number,
                    data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))));

                numberRecorder.add(number);
            }
        }
        if (callback != null) {
            if (contacts.size() > 0) {
                callback.onContactsFound(contacts);
            } else {
                callback.onNoContacts();
            }
        }
        // The loader is destroyed even when callback is null.
        activity.getLoaderManager().destroyLoader(9182721);
    }
}
