/*
 * Runs the username step of registration. onCreate picks the sign-up method from the extras, and
 * that method decides whether the contacts option, the exit cache, the draft saving and some event
 * listeners apply. onCreateView builds the screen and fills the field from a saved draft or from
 * the first server suggestion. It also creates a SignupController for the next button and
 * registers listeners with the event bus and the app-state tracker. onDestroyView undoes these
 * registrations and drops the view references, and onPause clears every pending handler callback.
 * Submission goes through UsernameStepHelper.
 */
package com.dalnera.nux.signup;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.account.AccountValidator;
import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.bririnix.login.flow.LoginErrorListener;
import com.bririnix.session.id.SessionIdProvider;
import com.dalnera.api.form.FormField;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.ui.widget.keyboard.KeyboardDetector;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.deviceverification.event.DeviceVerificationEvent;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.nux.registration.ConfirmationSucceededEvent;
import com.dalnera.nux.registration.ExitConfirmationDialog;
import com.dalnera.nux.registration.FragmentTransitions;
import com.dalnera.nux.registration.GoogleTokenEvent;
import com.dalnera.nux.registration.IconVariantHelper;
import com.dalnera.nux.registration.NextButtonScrollHelper;
import com.dalnera.nux.registration.RegUiStyleHelper;
import com.dalnera.nux.registration.RegistrationFlowExtrasCache;
import com.dalnera.nux.registration.RegistrationFlowState;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.nux.registration.SignupStepDelegate;
import com.dalnera.nux.registration.UsernameStepHelper;
import com.dalnera.nux.registration.ViewColorHelper;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.nux.ui.NotificationBarState;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;
import com.dalnera.ui.widget.progressbutton.ProgressButton;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import java.util.Arrays;
import java.util.List;

public final class UsernameSignUpFragment extends BaseFragment implements AppStateListener, BackPressHandler, LoginErrorListener, SignupStepDelegate {
    /**
     * Runs the username check and the focus runnables. onPause removes every pending callback on
     * it.
     */
    public final Handler handler = new Handler();
    /**
     * Starts true and is cleared in onCreateView for Facebook sign-ups, which get no contacts
     * option.
     */
    public boolean ciOptionEnabled = true;
    /**
     * Stays FACEBOOK unless onCreate finds an email or a phone number in the extras.
     */
    private SignupMethod signUpMethod = SignupMethod.FACEBOOK;
    public RegistrationFlowExtras registrationExtras;
    public NotificationBar notificationBar;
    public SearchEditText usernameField;
    public SignupController flowHelper;
    public ImageView validationIcon;
    public InlineErrorMessageView inlineError;
    private TextView continueWithoutCiView;
    private NextButtonScrollHelper scrollHelper;
    public final Runnable checkUsernameRunnable = new UsernameCheckRunnable(this);
    private final TextWatcher usernameTextWatcher = new UsernameTextWatcher(this);
    private final View.OnFocusChangeListener focusChangeListener = new EmptyUsernameFocusListener(this);
    /**
     * These three listeners are non-null only while they are registered on the event bus.
     * onDestroyView checks each one for null before it unregisters it.
     */
    private UsernameStepGoogleTokenListener emailEventListener;
    private SuggestionEventListener contactsEventListener;
    private VerificationTokenListener deviceVerificationListener;

    @Override
    public final boolean hasInput() {
        // True as soon as the field holds one or more characters; whitespace counts.
        return !TextUtils.isEmpty(DisplayUtil.getText(this.usernameField));
    }

    @Override
    public final void disableInput() {
        this.usernameField.setEnabled(false);
    }

    @Override
    public final void enableInput() {
        this.usernameField.setEnabled(true);
    }

    @Override
    public final void submit() {
        String username = DisplayUtil.getText(this.usernameField);
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.checkUsernameRunnable);
        String suggestedUsername = getSuggestedUsername();
        // The first suggestion, or null when there is none, is passed to the helper together with
        // the current text. This fragment fills three of the helper's arguments.
        UsernameStepHelper.submitUsername(username, this, this.signUpMethod, this.registrationExtras, this, this, this.handler, this.flowHelper, suggestedUsername, SignupStep.USERNAME_STEP);
    }

    @Override
    public final SignupStep getStep() {
        return SignupStep.USERNAME_STEP;
    }

    @Override
    public final SignupMethod getSignupMethod() {
        return this.signUpMethod;
    }

    @Override
    public final void onAppBackgrounded() {
        // Facebook sign-ups are never cached. For email and phone sign-ups the step and method
        // names are written onto the extras before caching, so the cached copy records where the
        // user left off.
        if (this.signUpMethod != SignupMethod.FACEBOOK) {
            RegistrationFlowExtras extras = this.registrationExtras;
            extras.stepName = SignupStep.USERNAME_STEP.name();
            extras.methodName = this.signUpMethod.name();
            RegistrationFlowExtrasCache.getInstance(getContext()).cacheExtras(this.registrationExtras);
        }
    }

    @Override
    public final void onAppForegrounded() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int startMarker = -2144896352;
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, startMarker);
        super.onCreate(savedInstanceState);
        // The extras argument is required: a missing or null parcelable throws
        // NullPointerException, so no later method has to check registrationExtras for null.
        this.registrationExtras = (RegistrationFlowExtras) this.getArguments().getParcelable("RegistrationFlowExtras.EXTRA_KEY");
        if (this.registrationExtras == null) {
            throw new NullPointerException();
        }
        // Email wins over phone. Extras with both give EMAIL, and extras with neither leave the
        // method at FACEBOOK.
        if (this.registrationExtras.email != null) {
            this.signUpMethod = SignupMethod.EMAIL;
        } else if (this.registrationExtras.phoneNumber != null) {
            this.signUpMethod = SignupMethod.PHONE;
        }
        // Runs only when both experiment flags are true. The second argument to start is true only
        // for a Facebook sign-up whose Facebook session is linked.
        if (AccessExperiments.runFromPlugin.peek().booleanValue() && AccessExperiments.requestFromServer.peek().booleanValue()) {
            boolean isFacebook;
            NuxPlugin recoveryManager = NuxPlugin.getInstance();
            Context context = getContext();
            if (this.signUpMethod == SignupMethod.FACEBOOK) {
                isFacebook = true;
            } else {
                isFacebook = false;
            }
            recoveryManager.start(context, isFacebook && FacebookSession.isLinked(), SessionIdProvider.get(), this.signUpMethod);
        }
        registerLifecycleListener(AccountValidator.forActivity(getActivity()));
        int endMarker = 283832225;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, endMarker, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int startMarker = -1392272738;
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, startMarker);
        // The outer container is inflated unattached, and the username layout is then inflated
        // straight into its content_container.
        View rootView = inflater.inflate(R.layout.reg_container, container, false);
        inflater.inflate(R.layout.reg_username_with_ci_option, (ViewGroup) rootView.findViewById(R.id.content_container), true);
        IconVariantHelper.applyIconVariant(rootView, 0, AccessExperiments.removeIconsOnUsername);
        TextView searchBody = (TextView) rootView.findViewById(R.id.search_contact_explanation);
        searchBody.setText(Html.fromHtml(getString(R.string.find_friends_from_contacts_explanation)));
        searchBody.setOnClickListener(new LearnMoreClickListener2(this));
        RegUiStyleHelper.styleButtonForVariant(null, new TextView[]{searchBody});
        // The grey link style applies to the contacts explanation unless the experiment value is
        // exactly "test_excluding_username_screen".
        if (!AccessExperiments.tertiaryTextLinkStyleFix.get().equals("test_excluding_username_screen")) {
            RegUiStyleHelper.applyGreyLinkVariant(searchBody);
        }
        // For Facebook the contacts explanation is hidden and continueWithoutCiView stays null.
        // setSecondaryActionEnabled has to check for that null. Other methods show a link that
        // continues without the contacts search.
        if (this.signUpMethod == SignupMethod.FACEBOOK) {
            searchBody.setVisibility(View.GONE);
            this.ciOptionEnabled = false;
        } else {
            this.continueWithoutCiView = (TextView) rootView.findViewById(R.id.continue_without_ci);
            View.OnClickListener continueDontSearch = new SkipClickListener(this);
            this.continueWithoutCiView.setOnClickListener(continueDontSearch);
            this.continueWithoutCiView.setVisibility(View.VISIBLE);
            RegUiStyleHelper.applyFilledGreyTextColor(this.continueWithoutCiView);
            RegUiStyleHelper.applyTextSizeVariant(this.continueWithoutCiView);
            RegUiStyleHelper.styleTertiaryLink(this.continueWithoutCiView, continueDontSearch);
        }
        ((TextView) rootView.findViewById(R.id.field_title)).setText(R.string.create_username_title);
        ((TextView) rootView.findViewById(R.id.field_detail)).setText(getSuggestedUsername() == null ? R.string.create_username_without_suggestions_subtitle : R.string.create_username_with_suggestions_subtitle);
        // These view references live until onDestroyView sets them to null, so the methods that
        // use them assume the view exists.
        this.notificationBar = (NotificationBar) rootView.findViewById(R.id.notification_bar);
        this.usernameField = (SearchEditText) rootView.findViewById(R.id.username);
        this.usernameField.setOnFocusChangeListener(this.focusChangeListener);
        this.usernameField.setAllowTextSelection(AccessExperiments.usernameEditable.peek().booleanValue());
        this.usernameField.setOnTouchListener(new UsernameTouchListener(this));
        this.validationIcon = (ImageView) rootView.findViewById(R.id.username_validation);
        this.inlineError = (InlineErrorMessageView) rootView.findViewById(R.id.username_inline_error);
        InlineErrorMessageView.attachToContainer((ViewGroup) rootView.findViewById(R.id.username_input_container));
        this.usernameField.addTextChangedListener(this.usernameTextWatcher);
        // The suggestion filter runs first and the length filter second. Any text is then cut to
        // 30 characters, so a 35-character paste keeps its first 30.
        this.usernameField.setFilters(new InputFilter[]{new UsernameSuggestionListener(this, getContext()), new InputFilter.LengthFilter(30)});
        // Restore a username typed earlier in this registration flow.
        String usernameDraft = RegistrationFlowState.getInstance().usernameDraft;
        // The draft is restored only when the field is empty, the draft is non-empty and the
        // restore experiment is on. The restore is logged with the step and method.
        if (DisplayUtil.isEmpty(this.usernameField) && !TextUtils.isEmpty(usernameDraft) && AccessExperiments.restoreUserEdits.get().booleanValue()) {
            this.usernameField.setText(usernameDraft);
            AnalyticsRecord restoredEvent = AnalyticsEvent.EditsRestoredFromTemporaryCache.createEvent(SignupStep.USERNAME_STEP, this.signUpMethod);
            ForwardingAnalyticsLogger.getInstance().log(restoredEvent);
        }
        String suggestion = getSuggestedUsername();
        // This runs after the draft restore, so a restored draft wins. With draft "alpha" and
        // suggestions ["beta"], the field shows "alpha" and no prefill event is logged.
        if (DisplayUtil.isEmpty(this.usernameField) && suggestion != null) {
            AnalyticsEvent.RegSuggestionPrefilled.newLogger(SignupStep.USERNAME_STEP, this.signUpMethod).putExtra("username_suggestion_string", suggestion).putString("field", "username").log();
            this.usernameField.setText(suggestion);
            // The cursor goes to the end of the prefilled text, so typing appends to the
            // suggestion.
            this.usernameField.setSelection(suggestion.length());
            // A suggestion comes from the server's list, so the valid icon is shown at once,
            // without waiting for a check.
            showValidUsername(this);
            com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.checkUsernameRunnable);
        }
        ProgressButton nextButton = (ProgressButton) rootView.findViewById(R.id.next_button);
        // The controller needs both the field and the next button, so it is built only after both
        // are found. It is registered for lifecycle calls here and unregistered in onDestroyView.
        this.flowHelper = new SignupController(this, this.usernameField, nextButton);
        registerLifecycleListener(this.flowHelper);
        RegUiStyleHelper.styleNextButton(nextButton);
        FragmentTransitions.setLoginButton(rootView, this, R.string.log_in, SignupStep.USERNAME_STEP, this.signUpMethod, false);
        EventBus eventBus;
        // Phone sign-ups listen for confirmation events and email sign-ups for Google token
        // events. Facebook sign-ups register neither, which leaves the matching field null.
        if (this.signUpMethod == SignupMethod.PHONE) {
            eventBus = EventBus.instance;
            SuggestionEventListener suggestionEventListener = new SuggestionEventListener(this);
            this.contactsEventListener = suggestionEventListener;
            eventBus.register(ConfirmationSucceededEvent.class, suggestionEventListener);
        } else if (this.signUpMethod == SignupMethod.EMAIL) {
            eventBus = EventBus.instance;
            UsernameStepGoogleTokenListener googleTokenListener2 = new UsernameStepGoogleTokenListener(this);
            this.emailEventListener = googleTokenListener2;
            eventBus.register(GoogleTokenEvent.class, googleTokenListener2);
        }
        // Every sign-up method gets the device verification listener.
        eventBus = EventBus.instance;
        VerificationTokenListener deviceVerificationListener2 = new VerificationTokenListener(this);
        this.deviceVerificationListener = deviceVerificationListener2;
        eventBus.register(DeviceVerificationEvent.class, deviceVerificationListener2);
        TextView privacyView = (TextView) rootView.findViewById(R.id.privacy_policy);
        FragmentTransitions.setupPrivacyPolicy(getContext(), privacyView);
        // The privacy link stays ungreyed when the experiment value is either of the two listed
        // strings, and is greyed for any other value.
        if (!Arrays.asList(new String[]{"test_excluding_tos", "test_excluding_username_screen"}).contains(AccessExperiments.tertiaryTextLinkStyleFix.get())) {
            RegUiStyleHelper.applyGreyLinkVariant(privacyView);
        }
        if (AccessExperiments.nextButtonVisibleFixEnabled.get().booleanValue()) {
            // The scroll helper exists only while this experiment is on. onStart and onStop check
            // it for null before using its keyboard detector.
            this.scrollHelper = new NextButtonScrollHelper(rootView.findViewById(R.id.next_button), (ScrollView) rootView.findViewById(R.id.scroll_view));
        }
        // Removed again in onDestroyView, so background callbacks reach this fragment only while
        // its view exists.
        AppStateTracker.instance.addListener(this);
        AnalyticsEvent.RegScreenLoaded.newLogger(SignupStep.USERNAME_STEP, this.signUpMethod).log();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -2001029771, traceId);
        return rootView;
    }

    @Override
    public final boolean onBackPressed() {
        boolean shouldIntercept;
        // When the dialog is skipped, the draft is saved and the back press is logged. Returning
        // false then lets the normal back navigation go ahead.
        if (ExitConfirmationDialog.shouldSkip()) {
            saveUsernameDraft(this);
            AnalyticsEvent.RegBackPressed.newLogger(SignupStep.USERNAME_STEP, this.signUpMethod).log();
            shouldIntercept = false;
        } else {
            // Keep the user on this screen while the exit dialog decides.
            ExitConfirmationDialog.show(this, SignupStep.USERNAME_STEP, this.signUpMethod, new ContinueCallback(this));
            // Returning true consumes the back press.
            shouldIntercept = true;
        }
        return shouldIntercept;
    }

    @Override
    public final String getModuleName() {
        return "username_sign_up";
    }

    @Override
    public final void onDestroyView() {
        int startMarker = -1031220482;
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, startMarker);
        super.onDestroyView();
        // The controller and listeners are detached before their fields are set to null, because
        // the unregister calls need the references.
        unregisterLifecycleListener(this.flowHelper);
        AppStateTracker.instance.removeListener(this);
        this.usernameField.removeTextChangedListener(this.usernameTextWatcher);
        this.usernameField.setOnEditorActionListener(null);
        this.usernameField.setOnFocusChangeListener(null);
        // Setting these to null lets the destroyed view hierarchy be released while the fragment
        // itself lives on. Any later use of them before a new onCreateView would throw.
        this.notificationBar = null;
        this.usernameField = null;
        this.flowHelper = null;
        this.scrollHelper = null;
        this.inlineError = null;
        this.validationIcon = null;
        this.continueWithoutCiView = null;
        // Only the listener that matches the sign-up method was registered, so the null checks
        // skip the others.
        if (this.contactsEventListener != null) {
            EventBus.instance.unregister(ConfirmationSucceededEvent.class, this.contactsEventListener);
            this.contactsEventListener = null;
        }
        if (this.emailEventListener != null) {
            EventBus.instance.unregister(GoogleTokenEvent.class, this.emailEventListener);
            this.emailEventListener = null;
        }
        if (this.deviceVerificationListener != null) {
            EventBus.instance.unregister(DeviceVerificationEvent.class, this.deviceVerificationListener);
            this.deviceVerificationListener = null;
        }
        int endMarker = 533743747;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, endMarker, traceId);
    }

    @Override
    public final void onPause() {
        int startMarker = 2134887420;
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, startMarker);
        super.onPause();
        // Hides the keyboard before the screen pauses. onResume brings it back along with focus.
        DisplayUtil.hideKeyboard(this.usernameField);
        this.notificationBar.clear();
        // Passing null removes every pending runnable and message on the handler, including any
        // queued username check or focus task, so none of them runs against a paused screen.
        this.handler.removeCallbacksAndMessages(null);
        // Resets the window to mode 0, undoing the adjust-resize mode set in onResume, so other
        // screens in the same activity are not resized for the keyboard.
        getActivity().getWindow().setSoftInputMode(0);
        int endMarker = -1629268665;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, endMarker, traceId);
    }

    @Override
    public final void onResume() {
        int startMarker = 717935462;
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, startMarker);
        super.onResume();
        FragmentTransitions.focusWithKeyboard(this.usernameField);
        // Adjust-resize shrinks the window when the keyboard opens, which keeps the next button
        // reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        int endMarker = 1617406560;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, endMarker, traceId);
    }

    @Override
    public final void onStart() {
        int startMarker = -2039613888;
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, startMarker);
        super.onStart();
        if (this.scrollHelper != null) {
            NextButtonScrollHelper helper = this.scrollHelper;
            FragmentActivity activity = getActivity();
            // Keyboard detection runs only between onStart and onStop, and only when the
            // experiment created the helper.
            helper.keyboardDetector.start(activity);
        }
        int endMarker = -1824514499;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, endMarker, traceId);
    }

    @Override
    public final void onStop() {
        int startMarker = -742948969;
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, startMarker);
        super.onStop();
        if (this.scrollHelper != null) {
            KeyboardDetector detector = this.scrollHelper.keyboardDetector;
            detector.stop();
            // Clearing the callback after stopping means the detector keeps no reference to the
            // helper's handling once the fragment is stopped.
            detector.callback = null;
        }
        int endMarker = 1507949634;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, endMarker, traceId);
    }

    @Override
    public final void setSecondaryActionEnabled(boolean enabled) {
        // The view is null for Facebook sign-ups and after onDestroyView, and the call is then
        // ignored.
        if (this.continueWithoutCiView != null) {
            this.continueWithoutCiView.setEnabled(enabled);
        }
    }

    public static void saveUsernameDraft(UsernameSignUpFragment signUpFragment) {
        // A Facebook sign-up clears the whole shared flow state, drafts included. Other methods
        // store the current text, which onCreateView restores on the next visit.
        if (signUpFragment.signUpMethod == SignupMethod.FACEBOOK) {
            RegistrationFlowState.instance = null;
        } else {
            RegistrationFlowState.getInstance().usernameDraft = DisplayUtil.getText(signUpFragment.usernameField);
        }
    }

    private String getSuggestedUsername() {
        List<String> suggestions = this.registrationExtras.usernameSuggestions;
        // Gives null for a missing or empty list, and otherwise the first entry. For example,
        // ["alpha","beta"] gives "alpha".
        return (suggestions == null || suggestions.isEmpty()) ? null : suggestions.get(0);
    }

    public static void showValidUsername(UsernameSignUpFragment signUpFragment) {
        // Shows the icon, sets the valid drawable and tints it green.
        signUpFragment.validationIcon.setVisibility(View.VISIBLE);
        signUpFragment.validationIcon.setImageResource(R.drawable.username_valid);
        ViewColorHelper.tintImage(signUpFragment.validationIcon, R.color.green_5);
    }

    @Override
    public final void showError(String errorMessage, FormField field) {
        // A username error is shown inline, and a visible notification bar is hidden so that only
        // one error shows. Errors for any other field go to the notification bar instead.
        if (field == FormField.USERNAME) {
            this.inlineError.showError(errorMessage);
            if (this.notificationBar.state == NotificationBarState.SHOWN) {
                this.notificationBar.hide();
            }
        } else {
            FragmentTransitions.showNotificationError(errorMessage, this.notificationBar);
        }
        // A FocusRunnable is built for the field that failed, whether it is the username or
        // another one.
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, new FocusRunnable(this, field), 48333854);
    }
}
