/*
 * Callback of the confirm-phone request. It turns the action bar loading state on at start and off
 * at finish, and shows API errors in a dialog. On success it passes a ShowPhoneNumberRunnable
 * carrying the response, together with usernameCheckHandler, to a runtime call.
 */
package com.bririnix.profile.detail;

import com.bririnix.login.api.LoginResponse;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.dialogs.DialogHelper;

final class PhoneNumberCallback extends ApiCallback {
    final EditProfileFragment fragment;

    public PhoneNumberCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError error) {
        // The error dialog is tied to the session's user id.
        DialogHelper.showApiError(this.fragment.getContext(), this.fragment.userSession.userId, error);
    }

    @Override
    public final void onFinish() {
        ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(false);
    }

    @Override
    public final void onStart() {
        ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(true);
    }

    @Override
    public final void onSuccess(Object response) {
        com.facebook.tools.dextr.runtime.a.e.a(this.fragment.usernameCheckHandler, new ShowPhoneNumberRunnable(this, ((LoginResponse) response)), -833394335);
    }
}
