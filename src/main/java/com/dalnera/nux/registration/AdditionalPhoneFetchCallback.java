/*
 * Handles the result of the lookup request that AdditionalPhoneUtil.fetchAdditionalPhone
 * schedules, logging one analytics event when the request starts, fails or succeeds. On success it
 * reads a phone number and verification code from the response. When both are present, it stores
 * them in the user session's components as an AdditionalPhoneSession, which
 * AdditionalPhoneUtil.getAdditionalPhone later reads back.
 */
package com.dalnera.nux.registration;

import android.text.TextUtils;

import com.bririnix.flow.RegistrationEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.api.lookup.AdditionalPhoneResponse;

final class AdditionalPhoneFetchCallback extends ApiCallback {
    private UserSession session;

    AdditionalPhoneFetchCallback(UserSession session) {
        this.session = session;
    }

    @Override
    public final void onStart() {
        AnalyticsEvent event = RegistrationEvent.TryFetchAdditionalPhoneNumber.createPlainEvent();
        ForwardingAnalyticsLogger.getInstance().logESEvent(event);
    }

    @Override
    public final void onFail(ApiError apiError) {
        AnalyticsEvent event = RegistrationEvent.AdditionalPhoneNumberRequestFail.createPlainEvent();
        ForwardingAnalyticsLogger.getInstance().logESEvent(event);
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast throws ClassCastException if the request delivers any result type other than
        // AdditionalPhoneResponse.
        AdditionalPhoneResponse response = (AdditionalPhoneResponse) o;
        AnalyticsEvent event = RegistrationEvent.AdditionalPhoneNumberRequestSuccess.createPlainEvent();
        ForwardingAnalyticsLogger.getInstance().logESEvent(event);
        String verificationCode = response.verificationCode;
        String phoneNumber = response.phoneNumber;
        // Both values must be non-empty, and TextUtils.isEmpty treats null as empty. Otherwise
        // nothing is stored, though the success event is already logged, and since no entry exists
        // a later fetchAdditionalPhone call sends the request again.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verificationCode)) {
            UserSession session = this.session;
            AdditionalPhoneSession additionalPhone = new AdditionalPhoneSession(phoneNumber, verificationCode);
            // The class object is the key getAdditionalPhone looks up, so both sides must use
            // AdditionalPhoneSession.class.
            session.components.put(AdditionalPhoneSession.class, additionalPhone);
            AnalyticsEvent presentEvent = RegistrationEvent.AdditionalPhoneNumberPresent.createPlainEvent();
            ForwardingAnalyticsLogger.getInstance().logESEvent(presentEvent);
        }
    }
}
