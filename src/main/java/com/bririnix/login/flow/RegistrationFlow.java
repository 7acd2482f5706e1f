package com.bririnix.login.flow;

import android.os.Bundle;

/**
 * Which flow opened a phone-number screen: adding a number from a link, or changing it from the
 * inbox. It travels in the screen's arguments.
 */
public enum RegistrationFlow {
    ADD_PHONE,
    CHANGE_PHONE;

    public static final String ARG_FLOW = "RegistrationFlow.flow";

    public static void writeTo(Bundle arguments, RegistrationFlow flow) {
        arguments.putString(ARG_FLOW, flow.name());
    }

    /** The flow in these arguments, or null when none was written. */
    public static RegistrationFlow readFrom(Bundle arguments) {
        String name = arguments == null ? null : arguments.getString(ARG_FLOW);
        return name == null ? null : valueOf(name);
    }
}
