/*
 * Drives the registration step where the user picks or edits a username. onCreate reads the
 * required RegistrationFlowExtras argument and derives from it the signup method and the first
 * username suggestion. onCreateView then builds the form and either restores a cached username or
 * prefills that suggestion. A SignupController built in onCreateView takes this fragment as its
 * delegate and calls back into isUsernameEntered, the enable and disable methods and
 * submitUsername. Helper listeners and runnables receive this fragment and use its public view
 * fields and handler, so onCreate must run before onCreateView, and the view fields are set only
 * between onCreateView and onDestroyView.
 */
package com.dalnera.nux.signup;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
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
import com.dalnera.api.form.FormField;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.common.app.background.AppBackgroundDetector;
import com.dalnera.common.ui.widget.keyboard.KeyboardDetector;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.model.UsernameSuggestion;
import com.dalnera.nux.registration.NextButtonVisibilityHelper;
import com.dalnera.nux.registration.RegistrationFlowExtrasCache;
import com.dalnera.nux.registration.RegistrationFlowState;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.nux.registration.UsernameSubmitter;
import com.dalnera.nux.registration.ViewColorHelper;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.nux.ui.NotificationBarState;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;
import com.dalnera.ui.widget.progressbutton.ProgressButton;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import java.util.List;

public final class UsernameChangeFragment extends com.dalnera.base.fragment.BaseFragment implements com.dalnera.common.app.background.AppBackgroundListener, com.dalnera.common.navigation.BackPressHandler, com.bririnix.login.flow.LoginErrorListener, com.dalnera.nux.registration.SignupControllerDelegate {
    public NotificationBar notificationBar;
    public SearchEditText usernameField;
    public ImageView validationIcon;
    public InlineErrorMessageView inlineError;
    /**
     * First suggested username, set in onCreate. It prefills an empty field and, on submit, is
     * compared with the typed text and passed to UsernameSubmitter. It is null when the extras
     * hold no suggestions.
     */
    private String suggestedUsername;
    /**
     * Set only when the suggestion came from getUsernameSuggestions; when non-empty,
     * submitUsername logs whether that suggestion was accepted or rejected.
     */
    private String suggestionPrototype;
    /**
     * Must be present in the arguments, or onCreate throws. onAppBackgrounded writes the last step
     * and method into this object before caching it.
     */
    private RegistrationFlowExtras flowExtras;
    /**
     * Shared with the helper runnables; onPause clears every callback and message queued on it.
     */
    public final Handler handler = new Handler();
    private SignupController formController;
    /**
     * Created only when the nextButtonVisibleFixEnabled experiment is on, so onStart and onStop
     * check it for null.
     */
    private NextButtonVisibilityHelper scrollHelper;
    /**
     * Keeps this default unless onCreate finds an email or phone number in the extras. With the
     * default, background caching is skipped and going back clears the temporary state instead of
     * saving the username.
     */
    private SignupMethod signupMethod = SignupMethod.FACEBOOK;
    public final Runnable pendingCheck = new UsernameChangeCheckRunnable(this);
    private final TextWatcher textWatcher = new UsernameChangeTextWatcher(this);
    private final View.OnFocusChangeListener focusChangeListener = new UsernameChangeFocusListener(this);

    @Override
    public final String getModuleName() {
        return "username_sign_up";
    }

    @Override
    public final SignupStep getAnalyticsStep() {
        return SignupStep.USERNAME_CHANGE_STEP;
    }

    @Override
    public final SignupMethod getSignupMethod() {
        return this.signupMethod;
    }

    /**
     * Inflates the generic registration container and fills its content slot with the username
     * form. It then restores or prefills the field, wires the controller and logs that the screen
     * loaded.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1986699127);
        View view = inflater.inflate(R.layout.reg_container, container, false);
        inflater.inflate(R.layout.reg_username_change, (ViewGroup) view.findViewById(R.id.content_container), true);
        ((TextView) view.findViewById(R.id.field_title)).setText(R.string.change_username_title);
        ((TextView) view.findViewById(R.id.field_detail)).setText(R.string.change_username_subtitle);
        this.notificationBar = (NotificationBar) view.findViewById(R.id.notification_bar);
        this.usernameField = (SearchEditText) view.findViewById(R.id.username);
        this.usernameField.setOnFocusChangeListener(this.focusChangeListener);
        this.usernameField.setAllowTextSelection(AccessExperiments.usernameEditable.peek().booleanValue());
        this.usernameField.setOnTouchListener(new UsernameChangeTouchListener(this));
        this.validationIcon = (ImageView) view.findViewById(R.id.username_validation);
        this.inlineError = (InlineErrorMessageView) view.findViewById(R.id.username_inline_error);
        InlineErrorMessageView.attachToContainer((ViewGroup) view.findViewById(R.id.username_input_container));
        this.usernameField.addTextChangedListener(this.textWatcher);
        // Input passes first through UsernameChangeInputFilter and then through a cap of 30
        // characters.
        this.usernameField.setFilters(new InputFilter[]{new UsernameChangeInputFilter(this, getContext()), new InputFilter.LengthFilter(30)});
        // Restore a username the user typed before leaving this step
        String cachedUsername = RegistrationFlowState.getInstance().username;
        // Restoring fills only an empty field, and it runs before the suggestion prefill below, so
        // restored text wins over the suggestion.
        if (DisplayUtil.isEmpty(this.usernameField) && !TextUtils.isEmpty(cachedUsername) && AccessExperiments.restoreUserEdits.getValue().booleanValue()) {
            this.usernameField.setText(cachedUsername);
            AnalyticsRecord event = AnalyticsEvent.EditsRestoredFromTemporaryCache.createEvent(SignupStep.USERNAME_CHANGE_STEP, this.signupMethod);
            AnalyticsLogger.getInstance().logEvent(event);
        }
        // Prefills only when nothing was restored; for example, a cached "sam_k" leaves the field
        // non-empty, so the suggestion is skipped.
        if (DisplayUtil.isEmpty(this.usernameField) && !TextUtils.isEmpty(this.suggestedUsername)) {
            AnalyticsEvent.RegSuggestionPrefilled.createBuilder(SignupStep.USERNAME_CHANGE_STEP, this.signupMethod)
                    .addExtra("username_suggestion_string", this.suggestedUsername).addStringExtra("field", "username").log();
            this.usernameField.setText(this.suggestedUsername);
            // Places the cursor after the prefilled text, so further typing appends to it.
            this.usernameField.setSelection(this.suggestedUsername.length());
            // The prefilled suggestion is shown as valid at once, without waiting for an
            // availability check.
            showUsernameValid(this);
            com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.pendingCheck);
        }
        ProgressButton button = (ProgressButton) view.findViewById(R.id.next_button);
        // The controller receives this fragment as its delegate along with the field and the
        // button, and is tied to the fragment lifecycle. Both registrations here are undone in
        // onDestroyView.
        this.formController = new SignupController(this, this.usernameField, button);
        registerLifecycleListener(this.formController);
        AppBackgroundDetector.instance.addListener(this);
        if (AccessExperiments.nextButtonVisibleFixEnabled.getValue().booleanValue()) {
            this.scrollHelper = new NextButtonVisibilityHelper(view.findViewById(R.id.next_button),
                    (ScrollView) view.findViewById(R.id.scroll_view));
        }
        AnalyticsEvent.RegScreenLoaded.createBuilder(SignupStep.USERNAME_CHANGE_STEP, this.signupMethod).log();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 381217659, traceId);
        return view;
    }

    @Override
    public final void onStop() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1205676214);
        super.onStop();
        // Stops keyboard tracking and drops its callback while the fragment is stopped; onStart
        // starts it again.
        if (this.scrollHelper != null) {
            KeyboardDetector detector = this.scrollHelper.keyboardDetector;
            detector.stop();
            detector.callback = null;
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 661873799, traceId);
    }

    @Override
    public final void onStart() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 267637886);
        super.onStart();
        if (this.scrollHelper != null) {
            NextButtonVisibilityHelper helper = this.scrollHelper;
            FragmentActivity activity = getActivity();
            // Starts keyboard tracking against the hosting activity; the stop in onStop is its
            // pair.
            helper.keyboardDetector.start(activity);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -255878730, traceId);
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1953684067);
        super.onDestroyView();
        // Undoes the registrations made in onCreateView. The field is still non-null at this
        // point, which the listener removals below rely on.
        unregisterLifecycleListener(this.formController);
        AppBackgroundDetector.instance.removeListener(this);
        this.usernameField.removeTextChangedListener(this.textWatcher);
        this.usernameField.setOnEditorActionListener(null);
        this.usernameField.setOnFocusChangeListener(null);
        // From here until the next onCreateView, every view field is null.
        this.notificationBar = null;
        this.usernameField = null;
        this.formController = null;
        this.scrollHelper = null;
        this.inlineError = null;
        this.validationIcon = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 187746683, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -182810235);
        super.onResume();
        // Moves focus to the username field each time the step becomes visible.
        com.dalnera.nux.registration.FragmentTransitions.focusField(this.usernameField);
        // Resize mode lets the layout shrink above the keyboard while this step is showing;
        // onPause resets it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -875892200, traceId);
    }

    @Override
    public final void onPause() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1603478791);
        super.onPause();
        DisplayUtil.hideKeyboard(this.usernameField);
        this.notificationBar.dismiss();
        // Passing null removes every queued runnable and message, including pendingCheck and any
        // focus runnables, so none of them run while the fragment is paused.
        this.handler.removeCallbacksAndMessages(null);
        // 0 returns the window to the unspecified soft input mode.
        getActivity().getWindow().setSoftInputMode(0);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 187606949, traceId);
    }

    /**
     * Username errors go to the inline view, and any shown notification bar is hidden so that only
     * one message is visible. Errors for other fields go to the notification bar instead. Either
     * way, a UsernameChangeFocusRunnable for the same field is then passed along with the handler.
     */
    @Override
    public final void showError(String message, FormField errorField) {
        if (errorField == FormField.USERNAME) {
            this.inlineError.showError(message);
            NotificationBar bar = this.notificationBar;
            if (bar.state == NotificationBarState.SHOWN) {
                bar.hide();
            }
        } else {
            com.dalnera.nux.registration.FragmentTransitions.showNotificationError(message, this.notificationBar);
        }
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, new UsernameChangeFocusRunnable(this, errorField), 1055572685);
    }

    @Override
    public final void onAppBackgrounded() {
        // Only email and phone signups record the step and method names into flowExtras, which is
        // changed in place, and cache it so the flow can resume.
        if (this.signupMethod != SignupMethod.FACEBOOK) {
            RegistrationFlowExtras extras = this.flowExtras;
            extras.lastStep = SignupStep.USERNAME_CHANGE_STEP.name();
            extras.lastSignupMethod = this.signupMethod.name();
            RegistrationFlowExtrasCache.getInstance(getContext()).cacheExtras(this.flowExtras);
        }
    }

    @Override
    public final void onAppForegrounded() {
    }

    /**
     * When exiting is allowed, the typed username is saved to the temporary cache, and returning
     * false lets normal back navigation go ahead. Otherwise the confirmation dialog is shown with
     * a UsernameChangeExitCallback, and returning true consumes the back press.
     */
    @Override
    public final boolean onBackPressed() {
        if (com.dalnera.nux.registration.ExitConfirmationDialog.canExit()) {
            updateTemporaryCache(this);
            AnalyticsEvent.RegBackPressed.createBuilder(SignupStep.USERNAME_CHANGE_STEP, this.signupMethod).log();
            return false;
        }
        com.dalnera.nux.registration.ExitConfirmationDialog.show(this, SignupStep.USERNAME_CHANGE_STEP, this.signupMethod, new UsernameChangeExitCallback(this));
        return true;
    }

    @Override
    public final void onFooterVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1428651264);
        super.onCreate(savedInstanceState);
        this.flowExtras = (RegistrationFlowExtras) this.getArguments().getParcelable("RegistrationFlowExtras.EXTRA_KEY");
        if (this.flowExtras == null) {
            // Missing extras fail right away rather than leaving a null for later steps to hit.
            throw new NullPointerException();
        }
        // Email is checked first, so extras holding both an email and a phone number give EMAIL;
        // with neither, the method keeps its default.
        if (this.flowExtras.email != null) {
            this.signupMethod = SignupMethod.EMAIL;
        } else if (this.flowExtras.phoneNumber != null) {
            this.signupMethod = SignupMethod.PHONE;
        }
        // Structured suggestions take priority; the plain string list is only a fallback and
        // carries no prototype. For example, an empty structured list and the string list ["ana",
        // "ana_1"] give suggestedUsername "ana" and a null prototype.
        List<UsernameSuggestion> suggestedUsernames = this.flowExtras.getUsernameSuggestions();
        if (suggestedUsernames == null || suggestedUsernames.isEmpty()) {
            this.suggestionPrototype = null;
            List<String> userExtras = this.flowExtras.suggestedUsernames;
            if (userExtras == null || userExtras.isEmpty()) {
                this.suggestedUsername = null;
            } else {
                this.suggestedUsername = userExtras.get(0);
            }
        } else {
            UsernameSuggestion result = suggestedUsernames.get(0);
            this.suggestedUsername = result.username;
            this.suggestionPrototype = result.prototype;
        }
        // Registers the activity's AccountValidator to receive this fragment's lifecycle
        // callbacks.
        registerLifecycleListener(AccountValidator.forActivity(getActivity()));
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -2054734336, traceId);
    }

    /**
     * For the default method, the whole RegistrationFlowState singleton is dropped. Otherwise the
     * current field text is stored as its username, which onCreateView restores when the
     * restoreUserEdits experiment is on.
     */
    public static void updateTemporaryCache(UsernameChangeFragment fragment) {
        if (fragment.signupMethod == SignupMethod.FACEBOOK) {
            RegistrationFlowState.instance = null;
        } else {
            RegistrationFlowState.getInstance().username = DisplayUtil.getText(fragment.usernameField);
        }
    }

    /**
     * Shows the valid-state icon tinted green; it is static, so callers pass the fragment in.
     */
    public static void showUsernameValid(UsernameChangeFragment fragment) {
        fragment.validationIcon.setVisibility(View.VISIBLE);
        fragment.validationIcon.setImageResource(R.drawable.username_valid);
        ViewColorHelper.tintImage(fragment.validationIcon, R.color.green_5);
    }

    /**
     * True when the field's text is non-empty.
     */
    @Override
    public final boolean isUsernameEntered() {
        return !TextUtils.isEmpty(DisplayUtil.getText(this.usernameField));
    }

    /**
     * Both this method and enableNextButton act on the username field's enabled state rather than
     * on the button.
     */
    @Override
    public final void disableNextButton() {
        this.usernameField.setEnabled(false);
    }

    @Override
    public final void enableNextButton() {
        this.usernameField.setEnabled(true);
    }

    /**
     * Logs whether a prototype suggestion was kept, then passes the typed text, flow extras,
     * handler, controller and original suggestion to UsernameSubmitter. This fragment fills three
     * of that call's arguments.
     */
    @Override
    public final void submitUsername() {
        String username = DisplayUtil.getText(this.usernameField);
        // Logs only when a prototype exists; for example, suggested "ana_1" submitted unchanged
        // logs accepted, while "ana_12" logs rejected.
        if (!TextUtils.isEmpty(this.suggestionPrototype)) {
            (username.equals(this.suggestedUsername) ? AnalyticsEvent.UsernameSuggestionPrototypeAccepted
                    : AnalyticsEvent.UsernameSuggestionPrototypeRejected).createBuilder(SignupStep.USERNAME_CHANGE_STEP, this.signupMethod)
                    .addExtra("prototype", this.suggestionPrototype).log();
        }
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.pendingCheck);
        UsernameSubmitter.submit(username, this, this.signupMethod, this.flowExtras, this, this, this.handler, this.formController, this.suggestedUsername, SignupStep.USERNAME_CHANGE_STEP);
    }
}
