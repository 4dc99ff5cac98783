// Stand-in for the app-lock library's account helper: the first Google account on the device.
package com.doit.aar.applock.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public final class GoogleAccountUtils {
    private GoogleAccountUtils() {
    }

    /** The account's name, or null when there is none. */
    public static String getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0].name : null;
    }
}
