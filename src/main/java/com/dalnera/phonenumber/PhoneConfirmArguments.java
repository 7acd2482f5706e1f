package com.dalnera.phonenumber;

import android.os.Bundle;

/**
 * The arguments of the phone number and phone confirmation screens.
 */
public final class PhoneConfirmArguments {
    public static final String PHONE_NUMBER = "phone_number";
    public static final String COUNTRY_CODE = "country_code";
    public static final String COUNTRY_ISO = "country_iso";
    public static final String AUTO_CONFIRM = "auto_confirm";
    public static final String IS_SIGNUP = "is_signup";

    private PhoneConfirmArguments() {
    }

    /**
     * Puts the phone, its country and the two flags into extras (a new bundle when extras is
     * null) and returns that bundle.
     */
    public static Bundle create(String phoneNumber, String countryCode, String countryIso, boolean autoConfirm, boolean isSignup, Bundle extras) {
        Bundle arguments = extras != null ? extras : new Bundle();
        arguments.putString(PHONE_NUMBER, phoneNumber);
        arguments.putString(COUNTRY_CODE, countryCode);
        arguments.putString(COUNTRY_ISO, countryIso);
        arguments.putBoolean(AUTO_CONFIRM, autoConfirm);
        arguments.putBoolean(IS_SIGNUP, isSignup);
        return arguments;
    }
}
