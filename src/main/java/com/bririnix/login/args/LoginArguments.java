package com.bririnix.login.args;

import android.os.Bundle;

import com.bririnix.login.flow.LoginFlow;

/**
 * The arguments of the login support screens: the flow that opened them.
 */
public final class LoginArguments {
    public static final LoginFlow SUPPORT_FORM = LoginFlow.SUPPORT_FORM;
    public static final LoginFlow TWO_FAC_LOGIN = LoginFlow.TWO_FAC_LOGIN;

    public static void addFlow(Bundle bundle, LoginFlow flow) {
        LoginFlow.writeTo(bundle, flow);
    }
}
