package com.dalnera.user.model;

/**
 * One remembered login of the one-tap store, per user id: the account's name and picture, the
 * nonce that logs it in without a password, and the state of the save prompt (saved, shown,
 * opted out, how often the upsell was shown).
 */
public final class StoredLoginInfo {
    public final String userId;
    public String username;
    public String profilePicUrl;
    public String nonce;
    public boolean saved;
    public boolean promptShown;
    public boolean optedOut;
    public int upsellShownCount;

    public StoredLoginInfo(String userId) {
        this.userId = userId;
    }
}
