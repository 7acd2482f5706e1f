/*
 * Shared API callback for two-factor requests. On success it casts the response to LoginResponse
 * and writes its two-factor identifier into the given fragment's arguments. On failure it shows
 * the API error. Around the request it tells the SignupController when it starts and finishes.
 * ResendCodeCallback and SendMessengerCodeCallback override storeIdentifier and call super first.
 */
package com.bririnix.login.backupcodes;

import android.support.v4.app.Fragment;

import com.bririnix.login.api.LoginResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.util.dialogs.DialogHelper;

class TwoFacBaseCallback extends ApiCallback {
    private final SignupController callback;
    private final Fragment fragment;

    @Override
    public void onSuccess(Object response) {
        storeIdentifier((LoginResponse) response);
    }

    public TwoFacBaseCallback(Fragment fragment, SignupController signupController) {
        this.fragment = fragment;
        this.callback = signupController;
    }

    public void storeIdentifier(LoginResponse response) {
        this.fragment.getArguments().putString("ARGUMENT_TWOFAC_IDENTIFIER", response.twoFactorInfo.twoFactorIdentifier);
    }

    @Override
    public void onFail(ApiError apiError) {
        DialogHelper.showApiError(this.fragment.getContext(), null, apiError);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.callback.onRequestFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.callback.onRequestStart();
    }
}
