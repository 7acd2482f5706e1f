package com.dalnera.nux.suggestions.model;

/**
 * An account found for a contact point typed on a sign-up step; its account type ("one_tap",
 * "google", "facebook") tells how the account may be logged into.
 */
public interface ContactInfo {
    String getAccountType();
}
