package com.dalnera.user.account;

/**
 * Further details of a user that the server may send with it. A User holds it and mergeFrom carries it over; no code reads its contents.
 */
public final class UserDetail {
}
