/*
 * Collects the full name and password for a sign-up step and acts as the step delegate for the
 * controllers it builds in onCreateView: a LoginController for the name and password fields and a
 * SignupController for the next button, both registered as lifecycle listeners. On submit the
 * password is validated; when it passes, the password, the name and the suggestion lists held by
 * the LoginController are copied into the registration extras. Those extras are then bundled as
 * arguments for the username step, which is pushed onto the back stack. Errors for the name or
 * password show inline through the controller, and any other error goes to the notification bar.
 * The extras are read in onCreate, so later methods rely on that having run.
 */
package com.dalnera.nux.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.bririnix.login.flow.LoginErrorListener;
import com.dalnera.api.form.FormField;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.StringUtils;
import com.dalnera.nux.model.UsernameSuggestion;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.nux.registration.FragmentTransitions;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.nux.registration.SignupStepDelegate;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;
import com.dalnera.ui.widget.progressbutton.ProgressButton;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import java.util.ArrayList;

/**
 * The name and password step of an e-mail or phone sign-up (the one-page form that LoginController
 * presents): the full name asks the server for username suggestions, a valid password goes into
 * the registration extras, and the username step follows with the suggestions.
 */
public final class NamePasswordFragment extends BaseFragment implements SignupStepDelegate, LoginErrorListener {
    /**
     * Taken from the arguments in onCreate; submit writes the password, name and suggestions into
     * it before bundling it for the next step.
     */
    RegistrationFlowExtras extras;
    /**
     * Built in onCreateView; submit reads its full-name view and suggestion lists, and showError
     * routes field errors to it.
     */
    LoginController controller;
    private SearchEditText passwordField;
    private NotificationBar notificationBar;

    @Override
    public final String getModuleName() {
        return "one_page_registration";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so this step must be created with an arguments
        // bundle.
        this.extras = getArguments().getParcelable(RegistrationFlowExtras.EXTRA_KEY);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reg_container, container, false);
        // The form is inflated into the shared container's content area and attached at once
        // (true), so the findViewById calls below can reach its fields.
        inflater.inflate(R.layout.reg_name_password, (ViewGroup) view.findViewById(R.id.content_container), true);
        ((TextView) view.findViewById(R.id.field_title)).setText(R.string.name_password_title);
        this.notificationBar = (NotificationBar) view.findViewById(R.id.notification_bar);
        this.passwordField = (SearchEditText) view.findViewById(R.id.password);
        ProgressButton nextButton = (ProgressButton) view.findViewById(R.id.next_button);
        // The controller gets the full-name field, the password field, their two inline error
        // views and the next button; the three trailing nulls are passed as they stand.
        this.controller = new LoginController(this, (SearchEditText) view.findViewById(R.id.full_name),
                (InlineErrorMessageView) view.findViewById(R.id.full_name_inline_error), this.passwordField,
                (InlineErrorMessageView) view.findViewById(R.id.password_inline_error), nextButton, null, null, null);
        this.controller.onCreate();
        registerLifecycleListener(this.controller);
        // This second controller is not kept in a field, so the lifecycle registration is its only
        // reference from this fragment.
        registerLifecycleListener(new SignupController(this, this.passwordField, nextButton));
        FragmentTransitions.setLoginButton(view, this, R.string.log_in, getStep(), getSignupMethod(), false);
        return view;
    }

    @Override
    public final boolean hasInput() {
        // Only the password is checked, so a typed name with an empty password counts as no input.
        return !TextUtils.isEmpty(DisplayUtil.getText(this.passwordField));
    }

    @Override
    public final void disableInput() {
        this.passwordField.setEnabled(false);
    }

    @Override
    public final void enableInput() {
        this.passwordField.setEnabled(true);
    }

    /** A valid password and the name go into the extras; the username step opens with the suggestions. */
    @Override
    public final void submit() {
        String password = DisplayUtil.getText(this.passwordField);
        // The check reports through the password's inline error view and is given the shared emoji
        // pattern; on failure nothing is stored and the step stays open.
        if (!FragmentTransitions.validatePassword(password, getContext(), this,
                LoginController.inlineErrorFor(this.controller, FormField.PASSWORD), StringUtils.getEmojiPattern().pattern(), true)) {
            return;
        }
        this.extras.password = password;
        this.extras.fullName = DisplayUtil.getText(this.controller.fullNameView);
        // usernameSuggestions starts with the plain names and then gets each item's username
        // appended; e.g. names [a] and items [b, c] give [a, b, c], while
        // usernameSuggestionsWithPrototype holds only [b, c].
        this.extras.usernameSuggestionsWithPrototype = new ArrayList<>(this.controller.prototypeItems);
        this.extras.usernameSuggestions = new ArrayList<>(this.controller.prototypeNames);
        for (UsernameSuggestion suggestion : this.controller.prototypeItems) {
            this.extras.usernameSuggestions.add(suggestion.username);
        }
        // The username step is pushed, so back returns to this form.
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        request.fragment = NuxPlugin.getInstance().getFragmentFactory().newUsernameFragment(this.extras.toBundle());
        request.commit(BackStackTransition.PUSH);
    }

    @Override
    public final SignupStep getStep() {
        return SignupStep.ONE_PAGE_V2;
    }

    @Override
    public final SignupMethod getSignupMethod() {
        // Phone only when a number is set and no e-mail is; e.g. both set, or neither set, gives
        // EMAIL.
        return this.extras.phoneNumber != null && this.extras.email == null ? SignupMethod.PHONE : SignupMethod.EMAIL;
    }

    @Override
    public final void setSecondaryActionEnabled(boolean enabled) {
    }

    @Override
    public final void showError(String message, FormField field) {
        // Only the two fields on this form have inline errors; any other field, such as UNKNOWN,
        // goes to the notification bar.
        if (field == FormField.FULL_NAME || field == FormField.PASSWORD) {
            this.controller.showFieldError(message, field);
        } else {
            FragmentTransitions.showNotificationError(message, this.notificationBar);
        }
    }
}
