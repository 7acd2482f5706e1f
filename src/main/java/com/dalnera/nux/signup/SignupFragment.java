/*
 * Runs the contact-point step with a phone panel and an e-mail panel, each tied to its own
 * SignupController through a StepDelegate, while a PhoneConfirmationController switches between
 * the two modes and decides the reported step and method. Submitting a phone number looks it up
 * against lookupMap when that holds any accounts, else goes straight to choosing how to confirm
 * it; the SMS path sends a code and opens the code step on success, and a confirmation through
 * FacebookAccount opens the username step. Submitting an e-mail runs a server check whose callback
 * depends on an experiment flag and lookupMap. A contact point matching a known account shows a
 * dialog offering a log in, and declining continues the step. The ADD_PHONE flow hides the e-mail
 * tab and swaps this step for the account's own code screen.
 */
package com.dalnera.nux.signup;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.facebook.FacebookAccount;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.bririnix.login.flow.LoginErrorListener;
import com.bririnix.login.flow.RegistrationFlow;
import com.dalnera.api.form.FormField;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.api.LandingRequestFactory;
import com.dalnera.nux.api.SignupRequests;
import com.dalnera.nux.flow.EmailCheckCallback;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.nux.registration.ContinueButtonStyler;
import com.dalnera.nux.registration.EmailPanel;
import com.dalnera.nux.registration.FragmentTransitions;
import com.dalnera.nux.registration.PhoneConfirmationController;
import com.dalnera.nux.registration.PhonePanel;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.nux.registration.SignupMode;
import com.dalnera.nux.registration.SignupStepDelegate;
import com.dalnera.nux.registration.SignupStepHost;
import com.dalnera.nux.suggestions.CaptionHashtagSpan;
import com.dalnera.nux.suggestions.ContactPointTakenDialogHelper;
import com.dalnera.nux.suggestions.model.ContactInfo;
import com.dalnera.nux.suggestions.model.ContactLookupResult;
import com.dalnera.nux.suggestions.model.SuggestionEntry;
import com.dalnera.nux.suggestions.ui.ContactPointType;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.phonenumber.PhoneConfirmArguments;
import com.dalnera.user.lookup.UserRequestFactory;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The contact-point step of a registration: a phone number (confirmed by an SMS code, or through
 * the linked Facebook account) or an e-mail address (checked on the server). A contact point that
 * belongs to an account the device knows (lookupMap, by contact key) first offers a log in.
 */
public final class SignupFragment extends BaseFragment implements SignupStepHost, LoginErrorListener {
    /** Argument: the mode the step opens in (SignupMode.PHONE or EMAIL). */
    public static final String ARGUMENT_MODE = "SignupFragment.ARGUMENT_MODE";

    /**
     * From the arguments in onCreate, or fresh; the prefilled fields are read from it, and the
     * number and confirmation code are written to it before the next step is opened.
     */
    RegistrationFlowExtras extras;
    /** An e-mail contact point is checked on the server (else the step only switches to e-mail). */
    boolean emailLookupEnabled;
    /**
     * Each mode has its own controller for its field and next button; all controllers are
     * lifecycle listeners only between onCreateView and onDestroyView.
     */
    SignupController phoneSignupController;
    SignupController emailSignupController;
    /**
     * Set in onCreateView and again by bindController; while it is null, isEmailMode reports phone
     * mode.
     */
    PhoneConfirmationController signupController;
    /** Shows the errors of the confirmation requests. */
    final SignupFragment errorListener = this;
    /** The accounts known on this device, by the contact key that the server's lookups return. */
    final Map<String, ContactInfo> lookupMap = new HashMap<>();
    private NotificationBar notificationBar;
    private EmailPanel phonePanel;
    private PhonePanel emailPanel;

    /**
     * Reads the panel that wraps the phone field, so it can only be used after onCreateView has
     * run.
     */
    static String getPhoneNumber(SignupFragment fragment) {
        return fragment.phonePanel.getPhoneNumber();
    }

    /**
     * Goes on with the typed phone number: with a linked Facebook account the user picks how to
     * confirm it, else (and always in the ADD_PHONE flow, whose number is the logged-in account's)
     * the SMS code is sent.
     */
    static void showPhoneFallback(SignupFragment fragment) {
        // Dialog callbacks and lookups can end after the step has left the screen; a detached
        // fragment shows nothing.
        if (!fragment.isAdded()) {
            return;
        }
        // An empty access token means no linked account, so there is no choice to offer and the
        // SMS code is sent directly.
        if (isAddPhone(fragment) || TextUtils.isEmpty(FacebookAccount.getInstance().getAccessToken())) {
            sendSmsConfirmation(fragment);
            return;
        }
        // The title carries the typed number; the positive button confirms through the linked
        // account, the negative through SMS.
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(fragment.getString(R.string.confirm_method_dialog_title, getPhoneNumber(fragment)))
                .setPositiveButton(R.string.confirm_with_facebook, new AppVerifyConfirmClickListener(fragment))
                .setNegativeButton(R.string.confirm_with_sms, new SmsConfirmClickListener(fragment))
                .show();
    }

    /**
     * Sends the SMS code to the typed number; the code step opens once it is sent. In the ADD_PHONE
     * flow the code is sent for the logged-in account, and the account's code screen takes this
     * step's place.
     */
    static void sendSmsConfirmation(final SignupFragment fragment) {
        // Read once, so the success callback stores the number that was actually sent even if the
        // field changes meanwhile.
        final String phoneNumber = getPhoneNumber(fragment);
        final boolean addPhone = isAddPhone(fragment);
        // Two different requests: ADD_PHONE confirms the number for the logged-in account, while
        // sign-up sends a code tied to this device's id and guid.
        ApiRequest request = addPhone ? UserRequestFactory.createConfirmPhoneRequest(phoneNumber) : SignupRequests.createSendSmsCodeRequest(phoneNumber,
                DeviceIdProvider.getDeviceId(fragment.getContext()), DeviceIdProvider.getGuid(fragment.getContext()), null);
        request.callback = new ApiCallback() {
            @Override
            public void onStart() {
                // onStart and onFinish bracket the request with progress on the phone mode's next
                // button.
                fragment.phoneSignupController.showProgress();
            }

            @Override
            public void onFinish() {
                fragment.phoneSignupController.hideProgress();
            }

            @Override
            public void onFail(ApiError error) {
                // Any failure shows the generic error, which showError puts in the notification
                // bar whatever the field.
                fragment.showError(fragment.getString(R.string.request_error), FormField.UNKNOWN);
            }

            @Override
            public void onSuccess(Object response) {
                // Stored before either branch, so both following steps see the number.
                fragment.extras.phoneNumber = phoneNumber;
                if (addPhone) {
                    android.support.v4.app.Fragment confirm = MediaNavigationFactory.instance.createPhoneConfirmationFragment();
                    // The account's code screen gets the number plus a copy of this step's
                    // arguments as its extra bundle.
                    confirm.setArguments(PhoneConfirmArguments.create(phoneNumber, null, null, false, false, new Bundle(fragment.getArguments())));
                    // keepOnBackStack false pops this step first, so the code screen takes its
                    // place.
                    fragment.openStep(confirm, false);
                    return;
                }
                // Here this step stays on the back stack under the code step.
                fragment.openStep(NuxPlugin.getInstance().getFragmentFactory().createConfirmationFragment(fragment.extras.toBundle()), true);
            }
        };
        fragment.schedule(request);
    }

    private static boolean isAddPhone(SignupFragment fragment) {
        // Read from the arguments on each call; any flow value other than ADD_PHONE counts as
        // sign-up.
        return RegistrationFlow.readFrom(fragment.getArguments()) == RegistrationFlow.ADD_PHONE;
    }

    /**
     * The linked Facebook account confirmed the number: the token stands for the SMS code, and the
     * username step follows. keepOnBackStack keeps this step under it.
     */
    static void finishFacebookConfirm(SignupFragment fragment, String token, boolean keepOnBackStack) {
        // The number comes from the field at this point, not from the extras.
        fragment.extras.phoneNumber = getPhoneNumber(fragment);
        // The token fills the confirmation code's slot in the extras.
        fragment.extras.confirmationCode = token;
        fragment.openStep(NuxPlugin.getInstance().getFragmentFactory().newUsernameFragment(fragment.extras.toBundle()), keepOnBackStack);
    }

    final void openStep(android.support.v4.app.Fragment next, boolean keepOnBackStack) {
        // Late callbacks are dropped once the step is detached, as its fragment manager may be
        // gone.
        if (!isAdded()) {
            return;
        }
        if (!keepOnBackStack) {
            // The top back-stack entry is popped before adding, so the next step takes its place
            // instead of stacking above it.
            getFragmentManager().popBackStack();
        }
        FragmentTransitions.addFragment(getFragmentManager(), next, null);
    }

    /** The contact point belongs to a known account: offers a log in, else the step goes on. */
    final void handleContactLookup(ContactInfo contactInfo, String contactPoint, ContactPointType type) {
        // The same listener is the dialog's decline action and, with no matching account, is run
        // directly so the step goes on.
        ContactPointChoiceListener onDecline = new ContactPointChoiceListener(this, contactPoint, contactInfo, type);
        // Only a SuggestionEntry has an account to offer; any other ContactInfo, including null,
        // goes straight on.
        if (contactInfo instanceof SuggestionEntry) {
            ContactPointTakenDialogHelper.show((SuggestionEntry) contactInfo, this,
                    type == ContactPointType.Email ? CaptionHashtagSpan.Email : CaptionHashtagSpan.Phone, onDecline);
        } else {
            onDecline.onDismiss();
        }
    }

    final void handleContactLookup(ContactLookupResult lookupResult, String contactPoint, ContactPointType type) {
        // The cast picks the ContactInfo overload; without it this method would call itself.
        handleContactLookup((ContactInfo) lookupResult, contactPoint, type);
    }

    @Override
    public final void showError(String message, FormField field) {
        // The field is ignored: every error of this step goes to the notification bar.
        FragmentTransitions.showNotificationError(message, this.notificationBar);
    }

    /** The typed number could not be confirmed through Facebook. */
    final void showError(Activity activity, String phoneNumber) {
        // A null activity means there is no context for the string, and nothing is shown.
        if (activity != null) {
            FragmentTransitions.showNotificationError(activity.getString(R.string.phone_confirm_failed, phoneNumber), this.notificationBar);
        }
    }

    @Override
    public final void bindController(PhoneConfirmationController controller) {
        // Replaces the controller built in onCreateView, so the mode checks below follow whichever
        // was bound last.
        this.signupController = controller;
    }

    @Override
    public final SignupStep getStep() {
        // Follows the bound controller's current mode, so the reported step changes with the
        // selected tab.
        return isEmailMode() ? SignupStep.EMAIL_STEP : SignupStep.PHONE_STEP;
    }

    public final SignupMethod getSignupMethod() {
        return isEmailMode() ? SignupMethod.EMAIL : SignupMethod.PHONE;
    }

    private boolean isEmailMode() {
        // Phone is the default while no controller is bound.
        return this.signupController != null && this.signupController.mode == SignupMode.EMAIL;
    }

    @Override
    public final String getModuleName() {
        return "contact_point";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments are treated as an empty bundle, which gives fresh extras.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        RegistrationFlowExtras given = arguments.getParcelable(RegistrationFlowExtras.EXTRA_KEY);
        this.extras = given != null ? given : new RegistrationFlowExtras();
        // Read once per creation; submitEmail combines it with lookupMap to pick the e-mail
        // callback.
        this.emailLookupEnabled = AccessExperiments.showDialogEmailOneTap.get().booleanValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nux_contact_point_fragment, container, false);
        this.notificationBar = (NotificationBar) view.findViewById(R.id.notification_bar);
        final EditText phoneField = (EditText) view.findViewById(R.id.phone_field);
        final EditText emailField = (EditText) view.findViewById(R.id.email_field);
        // The add-phone screen is given the account's number as its phone_number argument.
        String phoneNumber = this.extras.phoneNumber != null || getArguments() == null ? this.extras.phoneNumber : getArguments().getString(PhoneConfirmArguments.PHONE_NUMBER);
        if (phoneNumber != null) {
            phoneField.setText(phoneNumber);
        }
        if (this.extras.email != null) {
            emailField.setText(this.extras.email);
        }
        // phonePanel (an EmailPanel) wraps the phone field with its clear and action buttons;
        // emailPanel (a PhonePanel) wraps the e-mail field with its clear button.
        this.phonePanel = new EmailPanel(this, phoneField, view.findViewById(R.id.phone_clear_button), view.findViewById(R.id.phone_action_button));
        this.emailPanel = new PhonePanel(emailField, view.findViewById(R.id.email_clear_button));
        final View phoneTab = view.findViewById(R.id.phone_tab);
        final View emailTab = view.findViewById(R.id.email_tab);
        // Adding a number to the logged-in account has no e-mail sign-up.
        if (isAddPhone(this)) {
            emailTab.setVisibility(View.GONE);
        }
        // Each controller gets a delegate for its own field, plus both tabs so a running request
        // can lock the mode switch.
        this.phoneSignupController = new SignupController(new StepDelegate(phoneField, phoneTab, emailTab, false),
                phoneField, (com.dalnera.ui.widget.progressbutton.ProgressButton) view.findViewById(R.id.phone_next_button));
        this.emailSignupController = new SignupController(new StepDelegate(emailField, phoneTab, emailTab, true),
                emailField, (com.dalnera.ui.widget.progressbutton.ProgressButton) view.findViewById(R.id.email_next_button));
        // Each styler ties one mode's tab, indicator, underline, label and panel to that mode's
        // field and controller.
        ContinueButtonStyler phoneStyler = new ContinueButtonStyler(view.findViewById(R.id.phone_tab_indicator), view.findViewById(R.id.phone_tab_underline),
                view.findViewById(R.id.phone_panel), phoneField, (TextView) view.findViewById(R.id.phone_tab_label), phoneTab, this.phoneSignupController);
        ContinueButtonStyler emailStyler = new ContinueButtonStyler(view.findViewById(R.id.email_tab_indicator), view.findViewById(R.id.email_tab_underline),
                view.findViewById(R.id.email_panel), emailField, (TextView) view.findViewById(R.id.email_tab_label), emailTab, this.emailSignupController);
        // Mode comes from ARGUMENT_MODE, defaulting to phone; extras holding an e-mail but no
        // number override it, e.g. email set and phoneNumber null opens in EMAIL.
        int mode = getArguments() != null ? getArguments().getInt(ARGUMENT_MODE, SignupMode.PHONE) : SignupMode.PHONE;
        if (this.extras.email != null && this.extras.phoneNumber == null) {
            mode = SignupMode.EMAIL;
        }
        // Built last because it needs both stylers, both panels and both tabs; it is the
        // controller isEmailMode reads.
        this.signupController = new PhoneConfirmationController((ViewGroup) view.findViewById(R.id.panel_container), phoneStyler, emailStyler,
                this.emailPanel, this.phonePanel, phoneTab, emailTab, mode, this);
        // All three are unregistered in onDestroyView, so a recreated view registers its new ones.
        registerLifecycleListener(this.phoneSignupController);
        registerLifecycleListener(this.emailSignupController);
        registerLifecycleListener(this.signupController);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mode controller gets the finished view once onCreateView has returned it.
        this.signupController.onViewCreated(view);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unregisterLifecycleListener(this.phoneSignupController);
        unregisterLifecycleListener(this.emailSignupController);
        unregisterLifecycleListener(this.signupController);
    }

    /** The typed phone number: a device account that has it is offered first. */
    final void submitPhoneNumber() {
        String phoneNumber = getPhoneNumber(this);
        // With no known accounts a lookup could match nothing, so the request is skipped.
        if (this.lookupMap.isEmpty()) {
            showPhoneFallback(this);
            return;
        }
        ApiRequest request = UserRequestFactory.lookupPhone(phoneNumber);
        // The callback gets lookupMap to match the server's result against the device's accounts.
        request.callback = new PhoneLookupCallback(this, this.lookupMap, phoneNumber);
        schedule(request);
    }

    /** The typed e-mail address, checked on the server; a free one opens the next step. */
    final void submitEmail() {
        String email = this.emailPanel.getEmail();
        ApiRequest request = LandingRequestFactory.createEmailCheck(email, null);
        // The lookup-aware callback runs only when the experiment flag is on and accounts are
        // known; otherwise the plain e-mail check runs.
        request.callback = this.emailLookupEnabled && !this.lookupMap.isEmpty()
                ? new EmailVerificationCallback(this, email, this, this.emailSignupController, this, this.lookupMap, email)
                : new EmailCheckCallback(email, this, this.emailSignupController, this);
        schedule(request);
    }

    /** One mode's panel, as its next-button controller sees it. */
    private final class StepDelegate implements SignupStepDelegate {
        private final EditText field;
        private final View phoneTab;
        private final View emailTab;
        /**
         * True for the e-mail panel; it picks the submit path, step and method.
         */
        private final boolean email;

        StepDelegate(EditText field, View phoneTab, View emailTab, boolean email) {
            this.field = field;
            this.phoneTab = phoneTab;
            this.emailTab = emailTab;
            this.email = email;
        }

        @Override
        public boolean hasInput() {
            // Trimmed, so a field holding only spaces counts as empty.
            return !TextUtils.isEmpty(this.field.getText().toString().trim());
        }

        @Override
        public void disableInput() {
            this.field.setEnabled(false);
        }

        @Override
        public void enableInput() {
            this.field.setEnabled(true);
        }

        @Override
        public void submit() {
            // Routes to the outer fragment's submit for this panel's mode.
            if (this.email) {
                submitEmail();
            } else {
                submitPhoneNumber();
            }
        }

        @Override
        public SignupStep getStep() {
            return this.email ? SignupStep.EMAIL_STEP : SignupStep.PHONE_STEP;
        }

        @Override
        public SignupMethod getSignupMethod() {
            return this.email ? SignupMethod.EMAIL : SignupMethod.PHONE;
        }

        @Override
        public void setSecondaryActionEnabled(boolean enabled) {
            // While a request runs, neither mode can be switched to.
            if (enabled) {
                // Re-enabling asks the mode controller to recompute its option states instead of
                // enabling both tabs outright.
                signupController.updateOptionStates();
            } else {
                signupController.disableOptions();
            }
        }
    }
}
