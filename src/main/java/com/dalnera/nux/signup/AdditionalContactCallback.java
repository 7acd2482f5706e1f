package com.dalnera.nux.signup;

import com.bririnix.android.R;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.nux.registration.FragmentTransitions;

/**
 * The answer to the additional contact step's confirm request: the next button shows progress
 * while it runs; success ends the step as completed, a failure shows an error bar.
 */
final class AdditionalContactCallback extends ApiCallback {
    final AdditionalContactFragment fragment;

    AdditionalContactCallback(AdditionalContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        this.fragment.contactPresenter.onRequestStart();
    }

    @Override
    public final void onFinish() {
        this.fragment.contactPresenter.onRequestFinish();
    }

    @Override
    public final void onSuccess(Object response) {
        AnalyticsLogger.getInstance().reportEvent(FlowEvent.RegNextPressed.toAnalyticsEvent(SignupStep.ADDITIONAL_CONTACT, null));
        AdditionalContactFragment.finishStep(this.fragment, true);
    }

    @Override
    public final void onFail(ApiError error) {
        if (this.fragment.isAdded() && this.fragment.notificationBar != null) {
            FragmentTransitions.showErrorBar(this.fragment.getString(R.string.request_error), this.fragment.notificationBar);
        }
    }
}
