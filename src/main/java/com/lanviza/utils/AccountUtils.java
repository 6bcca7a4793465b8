package com.lanviza.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of the accounts on the device, which the welcome flow offers as the tester's e-mail.
 */
public class AccountUtils {

    public static List<String> getAccounts(Context context) {
        return getAccounts(context, null);
    }

    /**
     * Accounts of the given type, or of every type when type is null; each name is listed once.
     */
    public static List<String> getAccounts(Context context, String type) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = type == null ? accountManager.getAccounts() : accountManager.getAccountsByType(type);
        List<String> names = new ArrayList<String>();
        for (Account account : accounts) {
            if (!names.contains(account.name)) {
                names.add(account.name);
            }
        }
        return names;
    }
}
