package com.dalnera.deeplink.handlers;

import android.os.Bundle;

import com.bririnix.login.api.PhoneConfirmationResponse;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.phonenumber.PhoneConfirmArguments;
import com.dalnera.util.dialogs.DialogHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * Result of the auto-confirm request of a phone confirmation link: the code was sent, so the
 * confirmation screen opens with the server's verification settings; a failure shows the error.
 */
final class InitiateConfirmationCallback extends ApiCallback {
    final PhoneConfirmationHandler owner;
    final String phone;

    InitiateConfirmationCallback(PhoneConfirmationHandler owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public final void onFail(ApiError apiError) {
        DialogHelper.showApiError(this.owner.context, null, apiError);
    }

    @Override
    public final void onSuccess(Object object) {
        PhoneConfirmationResponse response = (PhoneConfirmationResponse) object;
        final Bundle extras = new Bundle();
        if (response.verificationSettings != null) {
            response.verificationSettings.writeToBundle(extras);
        }
        this.owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BackStackRequest request = new BackStackRequest(owner.activity);
                request.fragment = MediaNavigationFactory.instance.createPhoneConfirmationFragment();
                request.arguments = PhoneConfirmArguments.create(phone, null, null, true, false, extras);
                request.commit(BackStackTransition.PUSH);
            }
        });
    }
}
