/*
 * Copies the login response's extras into a bundle and builds arguments from profileInfo's phone
 * number, country code and ISO. It then pushes the phone confirmation fragment with
 * EditProfileFragment as its target, using request code 0.
 */
package com.bririnix.profile.detail;

import android.os.Bundle;

import com.bririnix.login.api.LoginResponse;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.phonenumber.PhoneConfirmArguments;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * Opens the code screen of the phone number after a code is sent to it, passing the current number,
 * country code and ISO.
 */
final class ShowPhoneNumberRunnable implements Runnable {
    final PhoneNumberCallback callback;
    final LoginResponse response;

    ShowPhoneNumberRunnable(PhoneNumberCallback callback, LoginResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        Bundle extras = new Bundle();
        this.response.extras.fillBundle(extras);
        // The two false flags are passed through to PhoneConfirmArguments unchanged.
        Bundle args = PhoneConfirmArguments.create(this.callback.fragment.profileInfo.phoneNumber, this.callback.fragment.profileInfo.countryCode, this.callback.fragment.profileInfo.countryIso, false, false, extras);
        BackStackRequest request = new BackStackRequest(this.callback.fragment.getFragmentManager());
        request.fragment = MediaNavigationFactory.instance.createPhoneConfirmationFragment();
        request.arguments = args;
        EditProfileFragment fromFragmentExtra = this.callback.fragment;

        // The target is set before commit, so it is already in place when the transaction runs.
        request.fragment.setTargetFragment(fromFragmentExtra, 0);
        request.commit(BackStackTransition.DEFAULT);
    }
}
