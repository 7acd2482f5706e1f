package com.dalnera.nux.registration;

/**
 * The label of a password visibility box: "Show password" (checked shows it) or "Hide password"
 * (checked hides it).
 */
public final class PasswordToggleLabel {
    public static final int SHOW = 1;
    public static final int HIDE = 2;

    private PasswordToggleLabel() {
    }
}
