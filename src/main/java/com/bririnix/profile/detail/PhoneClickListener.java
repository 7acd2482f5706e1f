package com.bririnix.profile.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.phonenumber.PhoneConfirmArguments;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * The form's phone field: opens the phone number screen filled with the number it shows. The edit screen is its
 * target, and the changed number comes back as a PhoneChangedEvent.
 */
final class PhoneClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    PhoneClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1918420335);
        String phone = ((TextView) view).getText().toString();
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        request.fragment = MediaNavigationFactory.instance.createPhoneNumberFragment();
        request.arguments = PhoneConfirmArguments.create(phone, null, null, false, false, new Bundle());
        request.fragment.setTargetFragment(this.fragment, 0);
        request.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1596140327, traceId);
    }
}
