package com.facebook.acra;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's crash reporter (com.facebook.acra.ab), outside code that no registry
 * serves. No crash report is sent in this build; the custom fields that the app sets for a report
 * (the user id, the app state) are kept here for one.
 */
public final class ab {
    private static final Map<String, String> sCustomData = Collections.synchronizedMap(new HashMap<String, String>());

    /** Sets a custom field of the next crash report; a null value removes it. */
    public static void a(String key, String value) {
        if (value == null) {
            sCustomData.remove(key);
        } else {
            sCustomData.put(key, value);
        }
    }

    /** The custom field's value, or null. */
    public static String a(String key) {
        return sCustomData.get(key);
    }
}
