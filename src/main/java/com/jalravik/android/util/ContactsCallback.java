/*
 * Receives the result of a ContactsUtils lookup: either a non-empty list of distinct numbers or a
 * signal that none were found.
 */
package com.jalravik.android.util;

import com.jalravik.android.model.SmsDoubler;

import java.util.ArrayList;

public interface ContactsCallback {
    void onContactsFound(ArrayList<SmsDoubler> contacts);
    void onNoContacts();
}
