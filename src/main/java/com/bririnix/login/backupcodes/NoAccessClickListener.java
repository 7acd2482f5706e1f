/*
 * Handles a tap on the "no access" option of the recovery screen. It logs an analytics event, then
 * builds a signed POST to the assisted account recovery endpoint that carries the recovery query,
 * the device id and the guid, and schedules it on the fragment. The JSON reply is parsed into
 * AssistedRecoveryResponse and goes to a LoginSupportCallback built with the fragment's username.
 * The profiler calls at the start and end bracket the whole handler.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.AssistedRecoveryResponse;
import com.bririnix.login.flow.LoginSupportCallback;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.service.session.UserSessionManager;

final class NoAccessClickListener implements View.OnClickListener {
    final PasswordRecoveryFragment fragment;

    NoAccessClickListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int loggerId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1497509029);
        AnalyticsEvent clickEvent = FlowEvent.NoAccessTapped.createEvent(SignupStep.RECOVERY_PAGE, null);
        AnalyticsLogger.getInstance().logEvent(clickEvent);
        BaseFragment baseFragment = this.fragment;
        Context context = this.fragment.getContext();
        // The query is read at tap time, so the request carries whatever the fragment holds at
        // that moment.
        String query = this.fragment.query;
        ApiRequest requestBuilder = new ApiRequest<>(UserSessionManager.instance.getSession());
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.path = "accounts/assisted_account_recovery/";
        requestBuilder.params.put("query", query);
        String deviceId = DeviceIdProvider.getDeviceId(context);
        requestBuilder.params.put("device_id", deviceId);
        String guid = DeviceIdProvider.getGuid(context);
        requestBuilder.params.put("guid", guid);
        requestBuilder.responseHandler = new JsonResponseHandler<>(AssistedRecoveryResponse.class);
        requestBuilder.signed = true;
        ApiRequest request = requestBuilder.build();
        request.callback = new LoginSupportCallback(this.fragment, PasswordRecoveryFragment.getUsername(this.fragment));
        baseFragment.schedule(request);
        // The second profiler call takes the id returned by the first, so the two must stay paired
        // around the click work.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1836967281, loggerId);
    }
}
