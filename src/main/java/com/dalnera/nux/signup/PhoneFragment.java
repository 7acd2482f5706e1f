/*
 * Confirms the phone number held in the registration extras before the sign-up goes on. The typed
 * code is sent for checking when next is clicked, and ConfirmationSucceededEvent and
 * ConfirmationFailedEvent receivers on the event bus, registered in onCreateView and removed in
 * onDestroyView, handle the outcome. On success onCodeVerified stores the code in the extras and
 * adds the registration fragment built from them; on failure the notification bar shows the
 * event's message or a generic one. In onResume a SilentCallVerifier may be started once per
 * fragment instance, reporting back through onCodeVerified with fromCall true or through
 * onSilentVerificationFailed. The fragment is also the resend timer, keeping the last resend time
 * and clearing the code on resend.
 */
package com.dalnera.nux.signup;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.nux.controller.SignupStepHandler;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.nux.registration.ConfirmationFailedEvent;
import com.dalnera.nux.registration.ConfirmationSucceededEvent;
import com.dalnera.nux.registration.FragmentTransitions;
import com.dalnera.nux.registration.PhoneConfirmManager;
import com.dalnera.nux.registration.ResendTimer;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.nux.registration.SilentCallVerifier;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.phonenumber.model.CountryCodeData;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

/**
 * The confirmation step of a phone sign-up: the code sent by SMS to the extras' number is typed
 * (or read from the caller's number of a verification call, where the country uses one) and
 * checked on the server; a confirmed number opens the name and password step (then the username).
 */
public final class PhoneFragment extends BaseFragment implements SignupStepHandler, ResendTimer {
    /**
     * Taken from the arguments, or a fresh object when there are none; onCreate requires a phone
     * number in it.
     */
    RegistrationFlowExtras extras;
    /** The verification call's progress shows in the code field (else above it). */
    public boolean usesSecondaryProgress;
    /**
     * Both progress bars are hidden together once the verification call ends, whether it confirmed
     * the number or not.
     */
    public ContentLoadingProgressBar primaryProgress;
    public ContentLoadingProgressBar secondaryProgress;
    private EditText codeField;
    private NotificationBar notificationBar;
    private SignupController signupController;
    /**
     * Created at most once, in the first onResume that passes the country check; its listening is
     * stopped in onDestroyView.
     */
    private SilentCallVerifier silentCallVerifier;
    /**
     * Elapsed-realtime value of the last resend, kept for the resend timer; 0 until
     * setLastResendTime is first called.
     */
    private long lastResendTime;

    private final EventReceiver confirmedListener = new EventReceiver() {
        @Override
        public void onEvent(Event event) {
            // Cast without a type check, relying on this receiver being registered only for
            // ConfirmationSucceededEvent.
            ConfirmationSucceededEvent confirmed = (ConfirmationSucceededEvent) event;
            // fromCall is false, so the typed code stays in the field and the progress bars are
            // left as they are.
            onCodeVerified(PhoneFragment.this, confirmed.verificationCode, false);
        }
    };

    private final EventReceiver failedListener = new EventReceiver() {
        @Override
        public void onEvent(Event event) {
            ConfirmationFailedEvent failed = (ConfirmationFailedEvent) event;
            // A null message from the event falls back to the generic request error.
            FragmentTransitions.showNotificationError(failed.errorMessage != null ? failed.errorMessage : getString(R.string.request_error), notificationBar);
        }
    };

    /** The number is confirmed (by the typed code, or fromCall by the verification call). */
    public static void onCodeVerified(PhoneFragment fragment, String code, boolean fromCall) {
        // Late callbacks are dropped once the fragment is detached, since its fragment manager and
        // views can no longer be used.
        if (!fragment.isAdded()) {
            return;
        }
        // Only a call's code needs writing into the field and ending the call's progress; a typed
        // code is already there.
        if (fromCall) {
            fragment.codeField.setText(code);
            fragment.hideProgress();
        }
        fragment.extras.confirmationCode = code;
        // The next step gets the extras as arguments, now holding both the number and the
        // confirmation code.
        FragmentTransitions.addFragment(fragment.getFragmentManager(),
                NuxPlugin.getInstance().getFragmentFactory().createRegistrationFragment(fragment.extras.toBundle()), null);
    }

    /** The verification call did not confirm the number: the SMS code is typed instead. */
    public final void onSilentVerificationFailed() {
        // Ignored after detach, as the views may be gone.
        if (isAdded()) {
            hideProgress();
            // Focus moves to the code field so the SMS code can be typed.
            FragmentTransitions.focusField(this.codeField);
        }
    }

    private void hideProgress() {
        this.primaryProgress.hide();
        this.secondaryProgress.hide();
    }

    @Override
    public final String getModuleName() {
        return "phone_confirmation";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments and a missing parcel both fall back to empty extras, which then fail
        // the number check below.
        RegistrationFlowExtras given = getArguments() != null ? (RegistrationFlowExtras) getArguments().getParcelable(RegistrationFlowExtras.EXTRA_KEY) : null;
        this.extras = given != null ? given : new RegistrationFlowExtras();
        if (this.extras.phoneNumber == null) {
            // A number is required: the title, the resend request, the code check and the
            // verification call all use it.
            throw new NullPointerException();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reg_container, container, false);
        inflater.inflate(R.layout.nux_phone_confirmation_fragment, (ViewGroup) view.findViewById(R.id.content_container), true);
        this.notificationBar = (NotificationBar) view.findViewById(R.id.notification_bar);
        ((TextView) view.findViewById(R.id.field_title)).setText(getString(R.string.confirmation_title, this.extras.phoneNumber));
        this.codeField = (EditText) view.findViewById(R.id.confirmation_code);
        this.primaryProgress = (ContentLoadingProgressBar) view.findViewById(R.id.confirmation_progress);
        this.secondaryProgress = (ContentLoadingProgressBar) view.findViewById(R.id.confirmation_field_progress);
        this.signupController = new SignupController(this, (ProgressButton) view.findViewById(R.id.next_button));
        registerLifecycleListener(this.signupController);
        // Resend clicks are bound for this number in the phone confirmation step; the fragment is
        // passed for both its host and its ResendTimer role, and a failed resend shows the generic
        // error.
        PhoneConfirmManager.bindResendClick(this, (TextView) view.findViewById(R.id.resend_button), this, new ApiCallback() {
            @Override
            public void onFail(ApiError error) {
                FragmentTransitions.showNotificationError(getString(R.string.request_error), notificationBar);
            }
        }, SignupStep.CONFIRMATION_STEP, SignupMethod.PHONE, null, this.extras.phoneNumber);
        // Registered once per view and matched by the unregister calls in onDestroyView, so a
        // recreated view registers them again without doubling.
        EventBus.instance.register(ConfirmationSucceededEvent.class, this.confirmedListener);
        EventBus.instance.register(ConfirmationFailedEvent.class, this.failedListener);
        FragmentTransitions.setLoginButton(view, this, R.string.log_in, getStep(), getSignupMethod(), false);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Where the number's country confirms by a call, the call is tried first.
        if (this.silentCallVerifier == null && SilentCallVerifier.isArgentina(CountryCodeData.fromContext(getContext()))) {
            // Decided once when the call starts: an empty code field puts the call's progress in
            // the field, one with text puts it above.
            this.usesSecondaryProgress = TextUtils.isEmpty(this.codeField.getText());
            this.silentCallVerifier = new SilentCallVerifier(getContext(), this);
            this.silentCallVerifier.startVerification(getActivity(), this.extras.phoneNumber);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Everything added in onCreateView is removed here rather than in onDestroy, since each
        // new view adds it again.
        unregisterLifecycleListener(this.signupController);
        EventBus.instance.unregister(ConfirmationSucceededEvent.class, this.confirmedListener);
        EventBus.instance.unregister(ConfirmationFailedEvent.class, this.failedListener);
        if (this.silentCallVerifier != null) {
            // silentCallVerifier stays set after stopping, so a later onResume does not start a
            // second call.
            this.silentCallVerifier.stopListening();
        }
    }

    @Override
    public final SignupStep getStep() {
        return SignupStep.CONFIRMATION_STEP;
    }

    @Override
    public final SignupMethod getSignupMethod() {
        return SignupMethod.PHONE;
    }

    @Override
    public final boolean isNextEnabled() {
        // Any non-empty code enables next; its format is left to the server check.
        return !TextUtils.isEmpty(this.codeField.getText());
    }

    @Override
    public final void onNextClicked() {
        // The number is sent with the code exactly as typed, without trimming.
        PhoneConfirmManager.validateSignupCode(getContext(), this.extras.phoneNumber, this.codeField.getText().toString());
    }

    @Override
    public final void onRequestStart() {
    }

    @Override
    public final void onRequestFinish() {
    }

    @Override
    public final void setViewsEnabled(boolean enabled) {
        this.codeField.setEnabled(enabled);
    }

    @Override
    public final long getLastResendTime() {
        // Returns 0 until the first resend is recorded.
        return this.lastResendTime;
    }

    @Override
    public final void setLastResendTime(long elapsedRealtime) {
        this.lastResendTime = elapsedRealtime;
    }

    @Override
    public final void onResend() {
        // Clearing the code leaves isNextEnabled false until a new code is typed.
        this.codeField.setText("");
    }

    @Override
    public final void onResendBlocked(String message) {
        // The timer's message is shown as given.
        FragmentTransitions.showNotificationError(message, this.notificationBar);
    }
}
