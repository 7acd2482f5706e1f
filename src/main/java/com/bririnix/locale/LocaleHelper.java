package com.bririnix.locale;

import java.util.Locale;

/**
 * The locale the app is shown in, for the sign-up screens.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static Locale getCurrentLocale() {
        return LocaleUtils.getCurrentLocale();
    }
}
