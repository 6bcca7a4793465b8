/*
 * Runs a name-prefix search over contact phone rows and reports the distinct numbers to a
 * ContactsCallback. ContactsUtils.searchContacts starts it under loader id 9182722. The
 * LoaderManager builds the query in onCreateLoader, then passes the finished cursor through
 * onLoadFinished to onContactsLoaded, which reports the result and destroys the loader under the
 * same id. The query is fixed when the object is built, so each new search needs a new loader,
 * which that destroy step allows.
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

final class SearchContactsLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final String query;
    final Activity activity;
    final ContactsCallback callback;

    SearchContactsLoaderCallbacks(String query, Activity activity, ContactsCallback callback) {
        this.query = query;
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
        // The query is bound as a LIKE argument with % appended, so "an" matches "Anna" and
        // "Andrew" but not "Joanna". SQLite's LIKE ignores ASCII case, and a % or _ typed in the
        // query acts as a wildcard. A null query becomes the text "null%". HAS_PHONE_NUMBER passes
        // when it is non-zero, rather than when it is above zero.
        return new CursorLoader(activity,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsUtils.PROJECTION,
                ContactsContract.Contacts.HAS_PHONE_NUMBER + " AND " +
                        ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ?
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY :
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) + " LIKE ?",
                new String[]{
                        query + "%"
                },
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

            // Dashes and spaces are stripped before the duplicate check, so rows that differ only
            // in that formatting yield one contact, the first in name order.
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
        // Destroyed even when callback is null, so the next search starts a new loader.
        activity.getLoaderManager().destroyLoader(9182722);
    }
}
