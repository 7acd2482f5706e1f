package com.dalnera.user.account;

/**
 * A user's own settings as the server sends them with the user. A User holds it and mergeFrom carries it over; no code reads its contents.
 */
public final class UserSettings {
}
