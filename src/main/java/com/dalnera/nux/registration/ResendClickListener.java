/*
 * Click handler for the resend-code link that allows at most one resend per 30 seconds. A blocked
 * click shows an OK dialog and passes the message to the ResendTimer. An allowed click logs
 * analytics, may ask for SMS permission, schedules the send request with the supplied callback and
 * stores the send time in the timer.
 */
package com.dalnera.nux.registration;

import android.os.SystemClock;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.api.SignupRequests;
import com.dalnera.util.dialogs.DialogHelper;
import com.dalnera.common.identity.device.DeviceIdProvider;

final class ResendClickListener implements View.OnClickListener {

    final BaseFragment fragment;
    final ResendTimer resendTimer;
    final SignupStep signupStep;
    final SignupMethod signupMethod;
    final String countryCode;
    final String phoneNumber;
    final ApiCallback callback;

    ResendClickListener(BaseFragment fragment, ResendTimer resendTimer, SignupStep signupStep, SignupMethod signupMethod, String countryCode, String phoneNumber, ApiCallback callback) {
        this.fragment = fragment;
        this.resendTimer = resendTimer;
        this.signupStep = signupStep;
        this.signupMethod = signupMethod;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1232583374);
        // The device id and guid are read before the throttle check, so they are fetched even when
        // the click is blocked.
        String deviceId = DeviceIdProvider.getDeviceId(this.fragment.getContext());
        String guid = DeviceIdProvider.getGuid(this.fragment.getContext());
        // Resending is only allowed 30 seconds after the previous code was sent.
        if (SystemClock.elapsedRealtime() - this.resendTimer.getLastResendTime() < 30000) {
            // The 30 fills the seconds placeholder in the dialog body, and the same text goes to
            // the timer.
            String string = this.fragment.getString(R.string.sms_resend_dialog_seconds_body, 30);
            DialogHelper.showOkDialog(this.fragment.getContext(), this.fragment.getString(R.string.sms_resend_dialog_title), string);
            this.resendTimer.onResendBlocked(string);
            Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2049441818, traceToken);
            return;
        }
        AnalyticsEvent.ResendConfirmation.createEvent(this.signupStep, this.signupMethod).log();
        this.resendTimer.onResend();
        // RECEIVE_SMS is requested only while the background-confirm experiment is on, using the
        // same formatted number as the send request.
        if (AccessExperiments.backgroundPhoneConfirmEnabled.getValueAndLog().booleanValue()) {
            PhoneConfirmManager.instance.requestSmsPermission(this.fragment.getActivity(), FragmentTransitions.formatPhoneNumber(this.phoneNumber, this.countryCode));
        }
        BaseFragment baseFragment = this.fragment;
        ApiRequest request = SignupRequests.createSendSmsCodeRequest(FragmentTransitions.formatPhoneNumber(this.phoneNumber, this.countryCode), deviceId, guid, null);
        request.callback = this.callback;
        baseFragment.schedule(request);
        // The time is recorded after scheduling, not after the server answers, so a failed send
        // still starts the 30-second window.
        this.resendTimer.setLastResendTime(SystemClock.elapsedRealtime());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -988586882, traceToken);
    }
}
