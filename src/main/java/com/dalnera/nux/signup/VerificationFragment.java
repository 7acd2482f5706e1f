/*
 * The step's extras come from the fragment arguments or start empty. Three bus listeners that
 * write into those extras are registered in onCreate and removed in onDestroy, so they only fill
 * the extras while the fragment exists. Back either falls through or shows the exit confirmation,
 * depending on ExitConfirmationDialog.shouldSkip().
 */
package com.dalnera.nux.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.nux.deviceverification.event.DeviceVerificationEvent;
import com.dalnera.nux.registration.ConfirmationSucceededEvent;
import com.dalnera.nux.registration.ExitConfirmationDialog;
import com.dalnera.nux.registration.GoogleTokenEvent;

/**
 * The verification step of a sign-up: while it shows, what the device proves about the user (a
 * verified phone number and its code, a confirmation code, a Google token) is gathered into the
 * extras; "Next" opens the following step with them. Back asks before leaving the sign-up.
 */
public class VerificationFragment extends BaseFragment implements BackPressHandler {
    /**
     * Package-private so that the listener classes can write into it directly; it is non-null once
     * onCreate has run.
     */
    RegistrationFlowExtras extras;
    /**
     * The listeners are created once and held in final fields, so unregister receives the same
     * instances that register did.
     */
    private final VerifiedPhoneListener deviceVerificationListener = new VerifiedPhoneListener(this);
    private final SignUpEventListener confirmationListener = new SignUpEventListener(this);
    private final SuggestionStepGoogleTokenListener googleTokenListener = new SuggestionStepGoogleTokenListener(this);

    @Override
    public String getModuleName() {
        return "verification";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing arguments bundle or a missing parcelable both lead to null here.
        RegistrationFlowExtras given = getArguments() != null ? (RegistrationFlowExtras) getArguments().getParcelable(RegistrationFlowExtras.EXTRA_KEY) : null;
        // When nothing is passed in, a fresh extras object takes its place, so listeners and
        // onBackPressed never see null.
        this.extras = given != null ? given : new RegistrationFlowExtras();
        // Registration comes after extras is assigned, since any of these listeners writes into
        // extras when its event arrives.
        EventBus.instance.register(DeviceVerificationEvent.class, this.deviceVerificationListener);
        EventBus.instance.register(ConfirmationSucceededEvent.class, this.confirmationListener);
        EventBus.instance.register(GoogleTokenEvent.class, this.googleTokenListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reg_container, container, false);
        ((TextView) view.findViewById(R.id.field_title)).setText(R.string.verification_title);
        view.findViewById(R.id.next_button).setOnClickListener(new FragmentOpenClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering each listener pairs with its registration in onCreate, so events after
        // destruction no longer reach this fragment.
        EventBus.instance.unregister(DeviceVerificationEvent.class, this.deviceVerificationListener);
        EventBus.instance.unregister(ConfirmationSucceededEvent.class, this.confirmationListener);
        EventBus.instance.unregister(GoogleTokenEvent.class, this.googleTokenListener);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unhandled, so the default back behaviour takes
        // over without a dialog.
        if (ExitConfirmationDialog.shouldSkip()) {
            return false;
        }
        // The dialog reports CONFIRMATION_STEP, with the signup method taken from the current
        // extras.
        ExitConfirmationDialog.show(this, SignupStep.CONFIRMATION_STEP, this.extras.getSignupMethod(), new NoOpCallback(this));
        // Returning true consumes the back press while the dialog is shown.
        return true;
    }
}
