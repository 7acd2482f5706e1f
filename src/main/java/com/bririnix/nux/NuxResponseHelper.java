package com.bririnix.nux;

import android.text.TextUtils;
import android.util.Patterns;

import com.bririnix.login.api.LoginResponse;

/** Reads what a login reply says about how its account signed up. */
public final class NuxResponseHelper {
    private NuxResponseHelper() {
    }

    /**
     * Whether the login was with a phone number (an account registered by mobile): the identifier
     * typed, when given, is a phone number, or the reply's error is about the phone number or its
     * SMS code.
     */
    public static boolean isMobileRegisterUser(String identifier, LoginResponse response) {
        if (!TextUtils.isEmpty(identifier) && Patterns.PHONE.matcher(identifier).matches()) {
            return true;
        }
        String errorType = response != null ? response.getErrorTypes() : null;
        return errorType != null && (errorType.contains("phone") || errorType.startsWith("sms"));
    }
}
