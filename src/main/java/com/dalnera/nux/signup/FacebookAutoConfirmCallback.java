/*
 * Receives the result of the Facebook-based phone confirmation. A failed call and a reply without
 * a token are handled alike: a failure event is logged and the fragment's error listener shows an
 * error with the phone number. A non-empty token logs success and completes confirmation through
 * SignupFragment.finishFacebookConfirm.
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;

import com.bririnix.flow.FlowEvent;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.nux.api.FacebookConfirmResponse;

public final class FacebookAutoConfirmCallback extends ApiCallback {
    final SignupFragment controller;
    final String phoneNumber;

    public FacebookAutoConfirmCallback(final SignupFragment signupFragment, String phoneNumber) {
        this.controller = signupFragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onFail(ApiError error) {
        FlowEvent.FacebookAutoConfirmFailed.createBuilder(this.controller.getStep(), this.controller.getSignupMethod()).send();
        this.controller.errorListener.showError(this.controller.getActivity(), this.phoneNumber);
    }

    @Override
    public final void onSuccess(Object result) {
        FacebookConfirmResponse response = (FacebookConfirmResponse) result;
        // A null or empty token counts as a failure even though the call itself succeeded.
        if (TextUtils.isEmpty(response.token)) {
            FlowEvent.FacebookAutoConfirmFailed.createBuilder(this.controller.getStep(), this.controller.getSignupMethod()).send();
            this.controller.errorListener.showError(this.controller.getActivity(), this.phoneNumber);
            return;
        }
        FlowEvent.FacebookAutoConfirmSuccess.createBuilder(this.controller.getStep(), this.controller.getSignupMethod()).send();
        SignupFragment.finishFacebookConfirm(this.controller, response.token, false);
    }
}
