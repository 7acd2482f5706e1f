package com.dalnera.user.account;

/**
 * Who may see a user's profile.
 */
public enum ProfileVisibility {
    EVERYONE
}
