/*
 * Handles a tap on the SMS recovery option. It logs an analytics event, asks RecoveryApi for a
 * recovery SMS for the fragment's query and schedules the request on the fragment.
 * RecoveryActionBarCallback shows the action bar loading state while the request runs. The
 * fragment serves both as that callback's owner and as its parent fragment.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RecoveryApi;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.network.api.ApiRequest;

final class RecoverySmsClickListener implements View.OnClickListener {
    final PasswordRecoveryFragment fragment;

    RecoverySmsClickListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int loggerId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1685527556);
        PasswordRecoveryFragment passwordRecoveryFragment = this.fragment;
        AnalyticsEvent clickEvent = FlowEvent.RecoverySms.createEvent(SignupStep.RECOVERY_PAGE, null);
        AnalyticsLogger.getInstance().logEvent(clickEvent);
        ApiRequest request = RecoveryApi.sendRecoverySms(null, passwordRecoveryFragment.query);
        request.callback = new RecoveryActionBarCallback(passwordRecoveryFragment, passwordRecoveryFragment);
        passwordRecoveryFragment.schedule(request);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1545260938, loggerId);
    }
}
