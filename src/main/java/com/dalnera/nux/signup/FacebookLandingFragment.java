package com.dalnera.nux.signup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import com.bririnix.android.R;
import com.bririnix.facebook.FacebookAccount;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.AuthApi;
import com.bririnix.login.flow.AccountLoginCallback;
import com.bririnix.token.FacebookTokenEvent;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.phoneid.PhoneIdManager;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.nux.registration.FragmentTransitions;
import com.dalnera.nux.registration.SignupMode;

/**
 * The landing screen of sign-up: "Create new account" (or "Continue as" the account that the
 * device's Facebook login or phone id already has), "Sign up with phone or email" and "Log in".
 * The account lookups run when the phone id is known (at once) and when a Facebook token arrives.
 */
public final class FacebookLandingFragment extends BaseFragment {
    /** Argument: the landing offers no account of its own (after a log out, for one). */
    public static final String ARGUMENT_BLOCK_AUTO_LOGIN = "FacebookLandingFragment.BLOCK_AUTO_LOGIN";

    /** The landing is its own sign-up controller: it holds the arguments and the phone id. */
    final FacebookLandingFragment signupController = this;
    private final LandingFacebookTokenListener facebookTokenListener = new LandingFacebookTokenListener(this);
    TextSwitcher continueButton;
    AlertDialog contactPicker;
    /** The continue button logs in with the Facebook token instead of starting a sign-up. */
    boolean continueAsFacebook;
    /** The username of the account that a lookup found, offered by the continue button. */
    String lookupUsername;
    /** Set once the user picks a way on: a late lookup no longer changes the screen. */
    private boolean userMovedOn;

    static boolean isAutoLoginBlocked(FacebookLandingFragment fragment) {
        return fragment.userMovedOn || fragment.getArguments().getBoolean(ARGUMENT_BLOCK_AUTO_LOGIN, false);
    }

    public final String getPhoneId() {
        return PhoneIdManager.getInstance().getPhoneId();
    }

    public FacebookLandingFragment() {
        // The lookups read the arguments: a landing opened without any gets an empty set.
        setArguments(new Bundle());
    }

    @Override
    public final String getModuleName() {
        return "facebook_landing";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nux_facebook_landing_fragment, container, false);
        AnalyticsEvent.RegScreenLoaded.createBuilder(SignupStep.LANDING_STEP, null).send();
        this.continueButton = (TextSwitcher) view.findViewById(R.id.continue_button);
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinueClicked();
            }
        });
        this.contactPicker = new AlertDialog.Builder(getContext())
                .setItems(new CharSequence[]{getString(R.string.landing_contact_point_phone), getString(R.string.landing_contact_point_email)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openContactPointStep(which == 0 ? SignupMode.PHONE : SignupMode.EMAIL);
                            }
                        })
                .create();
        view.findViewById(R.id.contact_point_button).setOnClickListener(new ContactPointClickListener(this));
        view.findViewById(R.id.log_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userMovedOn = true;
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else {
                    FragmentTransitions.switchToLogin(getFragmentManager());
                }
            }
        });
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.instance.register(FacebookTokenEvent.class, this.facebookTokenListener);
        // The phone id is made on first use, so it is known now: its lookup runs at once.
        new LandingPhoneIdListener(this).onEvent(null);
        // A token that is already stored is looked up the same way as one that arrives later.
        this.facebookTokenListener.onEvent(null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.instance.unregister(FacebookTokenEvent.class, this.facebookTokenListener);
        this.contactPicker.dismiss();
    }

    /** Shows "Continue as" the account that a lookup found. */
    final void showFoundAccount(String username) {
        if (!isAdded() || isAutoLoginBlocked(this)) {
            return;
        }
        this.lookupUsername = username;
        this.continueButton.setCurrentText(getString(R.string.continue_as_facebook, username));
    }

    final void onContinueClicked() {
        this.userMovedOn = true;
        String token = FacebookAccount.getInstance().getAccessToken();
        if (this.continueAsFacebook && token != null) {
            ApiRequest request = AuthApi.facebookLoginRequest(token, null);
            request.callback = new AccountLoginCallback(getContext(), new Handler(), getFragmentManager(), false, null);
            schedule(request);
            return;
        }
        if (this.lookupUsername != null) {
            // The device already has an account: continue means logging in to it.
            FragmentTransitions.switchToLogin(getFragmentManager());
            return;
        }
        openContactPointStep(SignupMode.PHONE);
    }

    /** Opens the contact-point step in the given mode (SignupMode.PHONE or EMAIL). */
    final void openContactPointStep(int mode) {
        this.userMovedOn = true;
        Bundle arguments = new Bundle(getArguments());
        arguments.putInt(SignupFragment.ARGUMENT_MODE, mode);
        Fragment fragment = new SignupFragment();
        fragment.setArguments(arguments);
        FragmentTransitions.addFragment(getFragmentManager(), fragment, "android.nux.SignupFragment");
    }
}
