package com.dalnera.user.account;

/**
 * The action button that a profile offers (such as a call to action). A User holds it and mergeFrom carries it over; no code reads its contents.
 */
public final class ProfileAction {
}
