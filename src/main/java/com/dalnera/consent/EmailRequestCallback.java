/*
 * Handles the reply to the parental email request: success runs the shared ConsentRequestCallback
 * handling and then logs PARENTAL_CONSENT_EMAIL_SUCCESS, while failure shows an error on the email
 * step.
 */
package com.dalnera.consent;

import android.content.Context;

import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiError;

final class EmailRequestCallback extends ConsentRequestCallback {
    final EmailStepFragment step;

    EmailRequestCallback(EmailStepFragment emailStepFragment, Context context, ConsentBaseFragment consentBaseFragment, ConsentButtonController consentButtonController) {
        super(context, consentBaseFragment, consentButtonController);
        this.step = emailStepFragment;
    }

    @Override
    public final void handleLoaded(ConsentResult consentResult) {
        super.handleLoaded(consentResult);
        // The step fragment serves as the analytics session for this event.
        AnalyticsEvent createEvent = ConsentAnalytics.getInstance().createEvent(ConsentAnalyticsEvent.PARENTAL_CONSENT_EMAIL_SUCCESS, this.step);
        ForwardingAnalyticsLogger.getInstance().log(createEvent);
    }

    @Override
    public final void onFail(ApiError apiError) {
        String string;
        // A server reply, cast to ConsentResult, supplies its own error message; with no reply the
        // local invalid-email string is used instead. The base class's onFail is not called.
        if (apiError.response != null) {
            string = ((ConsentResult) apiError.response).getErrorMessage();
        } else {
            string = this.step.getResources().getString(R.string.email_invalid);
        }
        EmailStepFragment.showError(this.step, string);
    }

    @Override
    public final void onSuccess(Object response) {
        // The response is cast to ConsentResult, so any other type throws here.
        handleLoaded((ConsentResult) response);
    }
}
