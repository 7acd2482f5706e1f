package com.dalnera.user.account;

/**
 * An account remembered on this device, offered for one-tap login and in the account switcher.
 */
public final class SavedAccount {
    public String username;
    public String profilePicUrl;
}
