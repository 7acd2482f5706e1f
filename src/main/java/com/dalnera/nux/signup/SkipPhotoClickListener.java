/*
 * On tap, logs a skip for the profile photo step and then refreshes the flow fragment with false.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsRecord;

final class SkipPhotoClickListener implements View.OnClickListener {
    final FragmentRefresher flowFragment;

    SkipPhotoClickListener(FragmentRefresher fragmentRefresher) {
        this.flowFragment = fragmentRefresher;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -237821212);
        // No sign-up method is passed, so the event carries only the step.
        AnalyticsRecord skipEvent = AnalyticsEvent.RegSkipPressed.createEvent(SignupStep.PROFILE_PHOTO, null);
        // The skip is logged before the refresh runs, so it is recorded even if the refresh leaves
        // this screen.
        ForwardingAnalyticsLogger.getInstance().log(skipEvent);
        FragmentRefresher.refresh(this.flowFragment, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1581062029, traceId);
    }
}
