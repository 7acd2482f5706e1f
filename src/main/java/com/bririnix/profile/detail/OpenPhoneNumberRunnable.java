/*
 * Runs once PhoneLoginCallback succeeds. It reads the phone number from that callback and the
 * login params from the result, builds the confirmation arguments, and pushes the confirmation
 * fragment onto the profile's back stack.
 */
package com.bririnix.profile.detail;

import android.os.Bundle;

import com.bririnix.login.api.LoginParams;
import com.bririnix.login.api.LoginResult;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.phonenumber.PhoneConfirmArguments;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * After a phone login (the code texted), opens the code screen with the host profile fragment as its
 * target.
 */
final class OpenPhoneNumberRunnable implements Runnable {

	final LoginResult loginResult;

	final PhoneLoginCallback callback;

	OpenPhoneNumberRunnable(final PhoneLoginCallback phoneLoginCallback,
			final LoginResult authResult) {
		super();
		this.callback = phoneLoginCallback;
		this.loginResult = authResult;
	}

	@Override
	public final void run() {
		String phone = this.callback.phone;
		LoginParams params = this.loginResult.params;
		Bundle arguments = new Bundle();
		// The login params are written into the bundle first. That bundle is then passed to
		// PhoneConfirmArguments.create, and the bundle it returns is the one attached to the
		// request.
		params.fillBundle(arguments);
		arguments = PhoneConfirmArguments.create(phone, null, null, false, false, arguments);
		BackStackRequest request = new BackStackRequest(this.callback.host.getFragmentManager());
		request.fragment = MediaNavigationFactory.instance.createPhoneConfirmationFragment();
		request.arguments = arguments;
		// Sets the profile as target with request code 0 before commit, giving the confirmation
		// screen a fragment to return its result to.
		request.fragment.setTargetFragment(this.callback.host, 0);
		request.commit(BackStackTransition.DEFAULT);
	}
}
