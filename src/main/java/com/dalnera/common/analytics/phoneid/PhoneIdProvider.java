package com.dalnera.common.analytics.phoneid;

/**
 * The phone id store, under the name some callers know it by.
 */
public final class PhoneIdProvider {
    private PhoneIdProvider() {
    }

    public static PhoneIdStore getInstance() {
        return PhoneIdStore.getInstance();
    }
}
