package com.bririnix.login.entrypoint;

import android.os.Bundle;

/**
 * Where a login or recovery screen was opened from; it travels in the screen's arguments and is
 * logged with its steps.
 */
public enum EntryPoint {
    SIGN_IN_HELP_DIALOG;

    public static final String ARGUMENT_KEY = "EntryPoint.ARGUMENT_KEY";

    public static void putInBundle(Bundle bundle, EntryPoint entryPoint) {
        bundle.putString(ARGUMENT_KEY, entryPoint.name());
    }
}
