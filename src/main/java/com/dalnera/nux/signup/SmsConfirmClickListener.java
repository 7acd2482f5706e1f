/*
 * Handles the dialog choice to confirm the phone number by SMS: it logs the choice with the
 * fragment's step and signup method, then asks the signup fragment to send the SMS confirmation.
 */
package com.dalnera.nux.signup;

import android.content.DialogInterface;

import com.bririnix.flow.FlowEvent;

final class SmsConfirmClickListener implements DialogInterface.OnClickListener {
    final SignupFragment controller;

    SmsConfirmClickListener(final SignupFragment signupFragment) {
        this.controller = signupFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FlowEvent.SMSPhoneConfirmationSelected.createBuilder(this.controller.getStep(), this.controller.getSignupMethod()).send();
        SignupFragment.sendSmsConfirmation(controller);
    }
}
