package com.jalravik.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The phone's contacts for tests (register with Robolectric.setupContentProvider under
 * ContactsContract.AUTHORITY): Dan and Eve, each with a mobile number; a search keeps the names
 * that start with its text.
 */
public class PhoneContacts extends ContentProvider {
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        MatrixCursor phones = new MatrixCursor(projection);
        // A search gives a name prefix followed by "%"; only names starting with it are kept.
        String prefix = selectionArgs == null ? "" : selectionArgs[0].replace("%", "").toLowerCase();
        for (Object[] row : new Object[][] {{1, "dan", "Dan", null, "07700 900001"},
                {2, "eve", "Eve", null, "07700-900002"}}) {
            if (((String) row[2]).toLowerCase().startsWith(prefix)) {
                phones.addRow(row);
            }
        }
        return phones;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
