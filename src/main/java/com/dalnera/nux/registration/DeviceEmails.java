package com.dalnera.nux.registration;

import android.content.Context;

import java.util.List;

/**
 * The e-mail addresses of the device's accounts, offered on the e-mail field when no known
 * account is suggested.
 */
public final class DeviceEmails {
    private DeviceEmails() {
    }

    /** Distinct addresses, Google accounts first; empty without the accounts permission. */
    public static List<String> getEmails(Context context) {
        try {
            return FragmentTransitions.getAccountEmails(context);
        } catch (SecurityException e) {
            return new java.util.ArrayList<>();
        }
    }
}
