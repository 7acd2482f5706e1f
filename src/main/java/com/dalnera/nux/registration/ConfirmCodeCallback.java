/*
 * Turns the result of one SMS code validation request into bus events and analytics. A static
 * counter shared by every instance brackets overlapping requests, so listeners see one
 * ProgressStartedEvent at the first start and one ProgressStoppedEvent at the last finish. A
 * validated code posts ConfirmationSucceededEvent and releases the SMS receiver held by
 * PhoneConfirmManager. A failed request or a rejected code posts ConfirmationFailedEvent; manual
 * and background confirmations log under different analytics events.
 */
package com.dalnera.nux.registration;

import android.content.Context;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.util.LocaleUtil;
import com.dalnera.api.form.FormField;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.api.SmsCodeValidationResponse;

import java.util.concurrent.atomic.AtomicInteger;

final class ConfirmCodeCallback extends ApiCallback {
    // Number of validation requests in flight; progress events fire on the first start and last finish.
    private static final AtomicInteger activeRequests = new AtomicInteger();
    private final Context appContext;
    private final boolean isManual;
    private final String phoneNumber;
    /**
     * Holds what submitValidation passes in this slot, the verification code, which is forwarded
     * in ProgressStartedEvent and ConfirmationSucceededEvent.
     */
    private final String progressTag;

    public ConfirmCodeCallback(Context context, String phoneNumber, String progressTag, boolean isManual) {
        // Keeps the application context rather than the caller's, so a pending callback does not
        // hold the caller's context; it is later handed to releaseSmsReceiver.
        this.appContext = context.getApplicationContext();
        this.phoneNumber = phoneNumber;
        this.progressTag = progressTag;
        this.isManual = isManual;
    }

    private static void logRegNextBlocked(String error) {
        AnalyticsEvent.RegNextBlocked.createEvent(SignupStep.CONFIRMATION_STEP, SignupMethod.PHONE).addExtra("error", error).log();
    }

    private static void logBackgroundConfirmFailed(String error) {
        AnalyticsEvent.BackgroundConfirmFailed.createEvent(null, SignupMethod.PHONE).addExtra("error", error).log();
    }

    @Override
    public final void onFail(ApiError apiError) {
        // A request-level failure carries only the phone number, with no server message or form
        // field.
        EventBus.instance.post(new ConfirmationFailedEvent(this.phoneNumber));
        if (this.isManual) {
            logRegNextBlocked("request_failed");
        } else {
            logBackgroundConfirmFailed("request_failed");
        }
    }

    @Override
    public final void onFinish() {
        // Example with two overlapping requests: the counter goes 0→1 (start event), 1→2, then 2→1
        // and 1→0, and only that last finish posts the stop event; each onStart needs exactly one
        // matching onFinish or the stop event never fires.
        if (activeRequests.decrementAndGet() == 0) {
            EventBus.instance.post(new ProgressStoppedEvent());
        }
    }

    @Override
    public final void onStart() {
        if (activeRequests.getAndIncrement() == 0) {
            EventBus.instance.post(new ProgressStartedEvent(this.progressTag));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        SmsCodeValidationResponse response = (SmsCodeValidationResponse) result;
        if (response.validated) {
            // Background confirmations always log success; manual ones log only while the
            // background-confirm experiment is on.
            if (!this.isManual) {
                AnalyticsEvent.BackgroundConfirmSuccess.createEvent(null, SignupMethod.PHONE).addExtra("locale", LocaleUtil.getCurrentLocale().toString()).log();
            } else if (AccessExperiments.backgroundPhoneConfirmEnabled.getValueAndLog().booleanValue()) {
                AnalyticsEvent.ManualConfirmSuccessWhileBackgroundConfirmEnabled.createEvent(null, SignupMethod.PHONE).addExtra("locale", LocaleUtil.getCurrentLocale().toString()).log();
            }
            EventBus.instance.post(new ConfirmationSucceededEvent(this.phoneNumber, this.progressTag));
            // releaseSmsReceiver asserts the UI thread, so this success path must run there.
            PhoneConfirmManager.instance.releaseSmsReceiver(this.appContext);
            return;
        }
        // The server's errorMessage is tied to the CONFIRMATION_CODE field so the error belongs to
        // the code input.
        EventBus.instance.post(new ConfirmationFailedEvent(this.phoneNumber, response.errorMessage, FormField.CONFIRMATION_CODE));
        if (this.isManual) {
            logRegNextBlocked("validation_failed");
        } else {
            logBackgroundConfirmFailed("validation_failed");
        }
    }
}
