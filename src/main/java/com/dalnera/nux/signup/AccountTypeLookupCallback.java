/*
 * Extends the shared email-check callback so that the analytics event built for a blocked email
 * also carries the account type of the contact the user picked. The constructor passes email,
 * fragment, controller and error listener to the parent and keeps the signup fragment and account
 * type.
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;

import com.bririnix.flow.FlowEventBuilder;
import com.bririnix.login.flow.LoginErrorListener;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.nux.registration.SignupController;

public final class AccountTypeLookupCallback extends com.dalnera.nux.flow.EmailCheckCallback {

    final SignupFragment controller;
    final String accountType;

    public AccountTypeLookupCallback(SignupFragment signupFragment, String email, BaseFragment fragment, SignupController signupController, LoginErrorListener errorListener, String accountType) {
        super(email, fragment, signupController, errorListener);
        this.controller = signupFragment;
        this.accountType = accountType;
    }

    @Override
    protected final FlowEventBuilder buildBlockedEvent(String reason) {
        FlowEventBuilder buildBlockedEvent = super.buildBlockedEvent(reason);
        // A null or empty account type returns the parent's builder unchanged, so no empty
        // "account_type" value is added.
        return TextUtils.isEmpty(this.accountType) ? buildBlockedEvent : buildBlockedEvent.putString("account_type", this.accountType);
    }
}
