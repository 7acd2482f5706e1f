package com.dalnera.user.account;

/**
 * Whether a user's account is private. The JSON gives the constant's name ("privacy_status").
 */
public enum PrivacyStatus {
    PrivacyStatusUnknown,
    PrivacyStatusPublic,
    PrivacyStatusPrivate
}
