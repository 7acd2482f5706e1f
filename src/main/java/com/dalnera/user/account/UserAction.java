package com.dalnera.user.account;

/**
 * What the viewer does with a user's follow request.
 */
public enum UserAction {
    UserActionApprove,
    UserActionIgnore
}
