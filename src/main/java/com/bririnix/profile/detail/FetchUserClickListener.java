/*
 * On click, sends a confirm-phone request for the number held in profileInfo. PhoneNumberCallback
 * handles progress, errors and the follow-up code screen.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.lookup.UserRequestFactory;

final class FetchUserClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    FetchUserClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int ver = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 751889319);
        PhoneNumberCallback callback = new PhoneNumberCallback(this.fragment);
        // profileInfo is read without a null check, so this click must only be reachable after the
        // profile has loaded.
        ApiRequest request = UserRequestFactory.createConfirmPhoneRequest(this.fragment.profileInfo.phoneNumber);
        request.callback = callback;

        fragment.schedule(request);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -843357460, ver);
    }
}
