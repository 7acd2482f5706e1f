package com.facebook.common.stringformat;

import java.util.Locale;

/**
 * Stand-in for the maker's StringFormatUtil (com.facebook.common.stringformat), outside code that
 * no registry serves: String.format in a fixed locale, so that numbers in logs, paths and keys
 * read the same whatever the device's language.
 */
public final class StringFormatUtil {
    private StringFormatUtil() {
    }

    public static String formatStrLocaleSafe(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
