package com.dalnera.user.api.lookup;

/**
 * The screen that asks for the logged-in user's own account, sent with the request.
 */
public enum UserRequestSource {
    EDIT_PROFILE("edit_profile");

    public final String value;

    UserRequestSource(String value) {
        this.value = value;
    }
}
