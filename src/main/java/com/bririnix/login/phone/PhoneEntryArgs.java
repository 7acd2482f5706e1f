package com.bririnix.login.phone;

import android.os.Bundle;

import com.bririnix.login.flow.RegistrationFlow;

/**
 * The arguments of the phone-number entry screen: the flow it is opened in.
 */
public final class PhoneEntryArgs {
    public static final RegistrationFlow FLOW_CHANGE_PHONE = RegistrationFlow.CHANGE_PHONE;

    private PhoneEntryArgs() {
    }

    public static void putFlow(Bundle arguments, RegistrationFlow flow) {
        RegistrationFlow.writeTo(arguments, flow);
    }
}
