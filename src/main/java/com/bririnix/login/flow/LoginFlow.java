package com.bririnix.login.flow;

import android.os.Bundle;

/**
 * Which login flow opened the login support (contact) form: the two-factor login, or the support
 * form of the sign-in help. Passed to the form in its arguments.
 */
public enum LoginFlow {
    TWO_FAC_LOGIN,
    SUPPORT_FORM;

    static final String KEY = "LoginFlow.ARGUMENT_FLOW";

    public static void writeTo(Bundle bundle, LoginFlow flow) {
        bundle.putString(KEY, flow.name());
    }

    /** The flow the arguments name; null when they name none. */
    public static LoginFlow readFrom(Bundle bundle) {
        String name = bundle != null ? bundle.getString(KEY) : null;
        return name != null ? valueOf(name) : null;
    }
}
