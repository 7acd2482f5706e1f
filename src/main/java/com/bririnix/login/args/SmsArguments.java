package com.bririnix.login.args;

import android.os.Bundle;

/**
 * The arguments of the SMS recovery screen: which flow it serves (the plain sign-in help one, or
 * a flow of its own).
 */
public final class SmsArguments {
    public static final String KEY_FLOW = "SmsArguments.ARGUMENT_FLOW";
    public static final String DEFAULT_FLOW = "default";

    public static void populate(Bundle bundle, String flow) {
        bundle.putString(KEY_FLOW, flow);
    }

    public static String getFlow(Bundle bundle) {
        String flow = bundle != null ? bundle.getString(KEY_FLOW) : null;
        return flow != null ? flow : DEFAULT_FLOW;
    }
}
