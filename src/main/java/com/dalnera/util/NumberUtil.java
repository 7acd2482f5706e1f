package com.dalnera.util;

/**
 * Checks on numbers written as text.
 */
public final class NumberUtil {

    /** Whether the text is a whole number of one or more digits, such as a media id. */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
