package com.dalnera.nux.registration;

/**
 * The contact point a sign-up screen asks for, as the one-based mode of its controller: a phone
 * number (the first option) or an e-mail address (the second).
 */
public final class SignupMode {
    public static final int PHONE = OptionMode.FIRST;
    public static final int EMAIL = OptionMode.SECOND;

    private SignupMode() {
    }
}
