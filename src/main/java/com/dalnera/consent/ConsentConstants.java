/*
 * Holds consent-flow constants set in a static initializer: the entry-point key, a base URL and a
 * minimum age of 13.
 */
package com.dalnera.consent;

public final class ConsentConstants {
    public static String ENTRY_POINT;
    public static int MINIMUM_AGE;
    public static String baseUrl;

    static {
        ENTRY_POINT = "EntryPoint";
        baseUrl = "http://www.app.example";
        MINIMUM_AGE = 13;
    }
}
