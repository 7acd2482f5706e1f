package com.dalnera.common.analytics.phoneid;

/**
 * The phone id store, under the name some callers know it by.
 */
public final class PhoneIdManager {
    private PhoneIdManager() {
    }

    public static PhoneIdStore getInstance() {
        return PhoneIdStore.getInstance();
    }
}
