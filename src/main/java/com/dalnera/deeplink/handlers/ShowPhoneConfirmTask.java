/*
 * Pushes the phone confirmation screen onto the owning handler's FragmentManager. Its arguments
 * are built from the phone number and from the lookup extras that PhoneLookupCallback passes in.
 */
package com.dalnera.deeplink.handlers;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.login.api.PhoneLookupExtras;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.phonenumber.PhoneConfirmArguments;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class ShowPhoneConfirmTask
implements Runnable {
    final PhoneConfirmationHandler owner;
    final String phone;
    final PhoneLookupExtras extras;

    ShowPhoneConfirmTask(PhoneConfirmationHandler phoneConfirmationHandler, String phone, PhoneLookupExtras extras) {
        this.owner = phoneConfirmationHandler;
        this.phone = phone;
        this.extras = extras;
    }

    @Override
    public final void run() {
        BackStackRequest backStackRequest = new BackStackRequest(this.owner.activity);
        Fragment fragment = MediaNavigationFactory.instance.createPhoneConfirmationFragment();
        String phone = this.phone;
        PhoneLookupExtras extras = this.extras;
        Bundle bundle = new Bundle();
        // extras is written into its own bundle, which PhoneConfirmArguments.create takes as its
        // last argument, so extras must not be null.
        extras.writeTo(bundle);
        // Only the phone number and that bundle carry data here. The two nulls and the two false
        // flags are fixed for this path.
        Bundle arguments = PhoneConfirmArguments.create(phone, null, null, false, false, bundle);
        backStackRequest.fragment = fragment;
        backStackRequest.arguments = arguments;
        backStackRequest.commit(BackStackTransition.PUSH);
    }
}
