package com.dalnera.nux.registration;

/**
 * The two options of the contact point step, as PhoneConfirmationController's one-based mode:
 * the first (phone) and the second (e-mail).
 */
public final class OptionMode {
    public static final int FIRST = 1;
    public static final int SECOND = 2;

    private OptionMode() {
    }
}
