package com.dalnera.nux.registration;

/**
 * Whether a password field starts with its text shown or hidden (PasswordVisibilityToggle).
 */
public final class PasswordVisibilityState {
    public static final int VISIBLE = 1;
    public static final int HIDDEN = 2;

    private PasswordVisibilityState() {
    }
}
