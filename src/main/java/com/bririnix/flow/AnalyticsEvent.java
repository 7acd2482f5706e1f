package com.bririnix.flow;

import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.identity.device.DeviceIdProvider;

import java.util.UUID;

/**
 * The events of the signup and login flow. Each is logged under its own name, with the step it
 * happened on and the signup method. The builder calls (start and its other names) give a
 * FlowEventBuilder, which also reports to the registration flow logger; createEvent and its other
 * names give a plain analytics event. Every event of one signup attempt carries the same
 * waterfall id, renewed by reset.
 */
public enum AnalyticsEvent {
    BackgroundConfirmFailed,
    BackgroundConfirmSuccess,
    CancelFacebookAuth,
    ChooseFacebook,
    ConfirmEmailAfterReg,
    ConfirmFollowCancelTapped,
    ConfirmFollowDialogFollowAllTapped,
    ConfirmFollowDialogShow,
    ConfirmSkipDialogSkipTapped,
    ContactsUpsellAccepted,
    ContactsUpsellAutoDeclined,
    ContactsUpsellDeclined,
    ContinueAsShown,
    ContinueRegDialogContinuePressed,
    ContinueRegDialogStartOverPressed,
    EditsRestoredFromTemporaryCache,
    FacebookAuthError,
    FacebookAuthSucceeded,
    FollowAllTapped,
    GetGoogleTokenFail,
    IgHandleShown,
    LanguageSelectorClicked,
    LogIn,
    LogInUsernameFocus,
    ManualConfirmSuccessWhileBackgroundConfirmEnabled,
    NoPrototypeSent,
    PassGoogleToken,
    PasswordRecoveryTapped,
    RecoverPassword,
    RegBackPressed,
    RegLogInTapped,
    RegNextBlocked,
    RegNextPressed,
    RegRecoveryTapped,
    RegRetryTapped,
    RegScreenLoaded,
    RegSkipPressed,
    RegSuggestionPrefilled,
    RegisterAccountCreated,
    RegisterAccountFailed,
    RegisterAccountRequestSubmitted,
    RegisterFullNameFocused,
    RegisterPasswordFocused,
    ResendConfirmation,
    SetProfilePhotoDialogCanceled,
    ShowContinueAsFinished,
    ShowContinueAsSucceeded,
    SmsPermissionAllowed,
    SmsPermissionDenied,
    SwitchToEmail,
    SwitchToLogin,
    SwitchToPhone,
    SwitchToSignUp,
    UsernameSuggestionPrototypeAccepted,
    UsernameSuggestionPrototypeRejected;

    private static String waterfallId = UUID.randomUUID().toString();

    public final String eventName = name();
    /** The key under which the experiment tracker records that this event happened. */
    public final String experimentKey = name();

    /** The id shared by the events of the current signup attempt. */
    public static synchronized String getWaterfallId() {
        return waterfallId;
    }

    /** Starts a new signup attempt: later events get a new waterfall id. */
    public static synchronized void reset() {
        waterfallId = UUID.randomUUID().toString();
    }

    public static String getDeviceId() {
        return DeviceIdProvider.getDeviceId(AppContextHolder.context);
    }

    /**
     * A builder for this event on the step; context is the signup method when there is one
     * (anything else, or null, leaves the method out).
     */
    public final FlowEventBuilder start(SignupStep step, Object context) {
        FlowEventBuilder builder = new FlowEventBuilder(this.eventName, this.eventName, step,
                context instanceof SignupMethod ? (SignupMethod) context : null);
        builder.event.putString("waterfall_id", getWaterfallId());
        return builder;
    }

    public final FlowEventBuilder create(SignupStep step, Object context) {
        return start(step, context);
    }

    public final FlowEventBuilder buildEvent(SignupStep step, Object context) {
        return start(step, context);
    }

    public final FlowEventBuilder createBuilder(SignupStep step, Object context) {
        return start(step, context);
    }

    public final FlowEventBuilder newLogger(SignupStep step, Object context) {
        return start(step, context);
    }

    public final FlowEventBuilder eventBuilder(SignupStep step, Object context) {
        return start(step, context);
    }

    /**
     * This event as a plain analytics event. step is the signup step, or another value that names
     * where the event happened; context is the signup method or the analytics module, or null.
     */
    public final AnalyticsRecord createEvent(Object step, Object context) {
        AnalyticsRecord record = AnalyticsRecord.create(this.eventName,
                context instanceof AnalyticsSession ? context : null);
        if (step instanceof SignupStep) {
            record.putString("step", ((SignupStep) step).name);
        } else if (step != null) {
            record.putString("step", step.toString());
        }
        if (context instanceof SignupMethod) {
            record.putString("flow", ((SignupMethod) context).name);
        }
        record.putString("waterfall_id", getWaterfallId());
        return record;
    }

    public final AnalyticsRecord build(Object step, Object context) {
        return createEvent(step, context);
    }

    public final AnalyticsRecord toAnalyticsEvent(Object step, Object context) {
        return createEvent(step, context);
    }
}
