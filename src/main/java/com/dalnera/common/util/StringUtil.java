/*
 * Each method hands its arguments unchanged to the StringUtils method of the same name, so format
 * uses Locale.US and normalize keeps null as null.
 */
package com.dalnera.common.util;

/**
 * Joining and formatting of strings, as StringUtils does them.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String join(String separator, Iterable<?> items) {
        return StringUtils.join(separator, items);
    }

    public static String format(String format, Object... args) {
        return StringUtils.format(format, args);
    }

    public static String normalize(CharSequence text) {
        return StringUtils.normalize(text);
    }
}
