package com.dalnera.user.account;

/**
 * Extra data that the server may send with a user. A User holds it and mergeFrom carries it over; no code reads its contents.
 */
public final class UserExtra {
}
