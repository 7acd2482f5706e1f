/*
 * Handles a tap on the email reset option. It logs a recovery-email analytics event marked
 * one_click, asks RecoveryApi for a send-email request for the fragment's query and schedules it
 * on the fragment. RecoveryEmailSentCallback then updates the screen as that request starts,
 * succeeds, fails and finishes.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RecoveryApi;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.network.api.ApiRequest;

final class RecoveryEmailClickListener implements View.OnClickListener {
    final PasswordRecoveryFragment fragment;

    RecoveryEmailClickListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int loggerId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1301653189);
        AnalyticsEvent clickEvent = FlowEvent.RecoveryEmail.createEvent(SignupStep.RECOVERY_PAGE, null).addExtra("one_click", true);
        AnalyticsLogger.getInstance().logEvent(clickEvent);
        BaseFragment baseFragment = this.fragment;
        ApiRequest request = RecoveryApi.sendRecoveryEmail(this.fragment.getContext(), this.fragment.query);
        request.callback = new RecoveryEmailSentCallback(this.fragment);
        baseFragment.schedule(request);
        // Closes the profiler span opened at the top, using the id that call returned.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -567088786, loggerId);
    }
}
