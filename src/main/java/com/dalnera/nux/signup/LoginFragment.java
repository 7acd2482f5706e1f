package com.dalnera.nux.signup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.AuthApi;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.api.RetryConfig;
import com.bririnix.login.flow.AccountLoginCallback;
import com.bririnix.login.flow.LoginFlowController;
import com.bririnix.login.flow.RecoveryActions;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.activity.result.ActivityResultHost;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.nux.onetap.UserListAdapter;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.nux.registration.FragmentTransitions;
import com.dalnera.nux.registration.UnfinishedRegistrationHelper;
import com.dalnera.nux.suggestions.SimpleSuggestionsController;
import com.dalnera.nux.suggestions.model.AccountEntry;
import com.dalnera.nux.suggestions.model.SuggestionItem;
import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.share.facebook.FacebookAuthAction;
import com.dalnera.share.facebook.FacebookAuthCallback;
import com.dalnera.share.facebook.FacebookAuthFlow;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;
import com.dalnera.ui.widget.progressbutton.ProgressButton;
import com.dalnera.user.account.SavedAccount;

import java.util.List;

/**
 * The login screen, the first screen of a logged-out app: username (or email, or phone) and
 * password, logging in with Facebook, sign-in help, and the way to sign up. The screen is its own
 * login controller (Facebook) and sign-up switch; the language picker and the auto-login of an
 * "autologin" link run in its nux.registration helper. The accounts used on this device are
 * suggested under the username field, and those whose login was kept at logout are listed above
 * it: a tap logs one in (one-tap login).
 */
public final class LoginFragment extends BaseFragment implements RecoveryActions, ActivityResultHost, OneTapLoginListener {
    /** The screen logs in with Facebook itself. */
    final LoginFragment controller = this;
    /** The screen switches to sign-up itself. */
    final LoginFragment signUpController = this;
    EditText usernameField;
    EditText passwordField;
    ProgressButton loginButton;
    /** Set when the server refused the typed credentials; cleared once either field is edited. */
    boolean credentialsInvalid;
    /** A login request is running. */
    boolean loginInFlight;
    private com.dalnera.nux.registration.LoginFragment helper;
    private SimpleSuggestionsController suggestions;
    /** A sign-up left unfinished on this device, which the sign-up link offers to resume. */
    private UnfinishedRegistrationHelper unfinishedRegistration;
    private ListView oneTapList;
    private UserListAdapter oneTapAdapter;
    private FacebookAuthFlow facebookAuthFlow;

    private final TextWatcher fieldWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            credentialsInvalid = false;
            refreshLoginButton(LoginFragment.this);
        }
    };

    @Override
    public final String getModuleName() {
        return "login";
    }

    /** The login button is enabled while both fields are filled and no login runs. */
    static void refreshLoginButton(LoginFragment fragment) {
        if (fragment.loginButton == null) {
            return;
        }
        boolean filled = !TextUtils.isEmpty(DisplayUtil.getText(fragment.usernameField))
                && !TextUtils.isEmpty(DisplayUtil.getText(fragment.passwordField));
        boolean enabled = filled && !fragment.loginInFlight && !fragment.credentialsInvalid;
        fragment.loginButton.setEnabled(enabled);
        fragment.loginButton.setAlpha(enabled || fragment.loginInFlight ? 1f : 0.5f);
        fragment.loginButton.setShowProgressBar(fragment.loginInFlight);
    }

    /**
     * Submits the login form with what the fields hold; fromKeyboard tells that the enter key sent
     * it rather than the login button.
     */
    static void setSubmitting(LoginFragment fragment, boolean fromKeyboard) {
        String username = DisplayUtil.getText(fragment.usernameField);
        String password = DisplayUtil.getText(fragment.passwordField);
        if (fragment.loginInFlight || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }
        DisplayUtil.hideKeyboard(fragment.passwordField);
        AnalyticsEvent.RegNextPressed.buildEvent(SignupStep.LOGIN_STEP, null)
                .putBoolean("keyboard", fromKeyboard).send();
        fragment.attemptLogin(username, password, false);
    }

    /** Sign-in help for what the username field holds. */
    static void startPasswordRecovery(LoginFragment fragment) {
        BackStackRequest request = new BackStackRequest(fragment.getFragmentManager());
        request.fragment = NuxPlugin.getInstance().getFragmentFactory()
                .createRecoveryFragment(DisplayUtil.getText(fragment.usernameField));
        request.commit(BackStackTransition.DEFAULT);
    }

    /** Logs in with an account and its password (or the one-time credential of an auto-login). */
    public final void attemptLogin(String account, String credential, boolean autoLogin) {
        ApiRequest<LoginResponse> request = LoginRequests.createLoginRequest(account, credential);
        request.callback = new LoginRequestCallback(this, this, account, credential, this, this);
        if (autoLogin) {
            this.usernameField.setText(account);
        }
        schedule(request);
    }

    /** Starts the Facebook authorization; the login follows with the token it gives. */
    public final void logIn(FacebookAuthAction action) {
        this.facebookAuthFlow.authorize(action == FacebookAuthAction.LINK
                ? FacebookPermission.PUBLISH_AS_SELF : FacebookPermission.READ_ONLY, null);
    }

    /** Logs in the account linked to the Facebook user; cached tells that the token was stored. */
    public final void logInWithToken(String facebookUserId, String token, boolean cached) {
        AnalyticsEvent.FacebookAuthSucceeded.buildEvent(SignupStep.LOGIN_STEP, null)
                .putString("token_source", cached ? "cached" : "third_party")
                .putString("fb_user_id", facebookUserId).send();
        ApiRequest request = AuthApi.facebookLoginRequest(token, null);
        request.callback = new AccountLoginCallback(getContext(), new Handler(), getFragmentManager(), false, null);
        schedule(request);
    }

    /** Opens the first step of a sign-up (the contact point), or offers to resume an unfinished one. */
    public final void switchToSignUp() {
        if (this.unfinishedRegistration.registrationFlowExtras != null) {
            this.unfinishedRegistration.maybeShowContinueDialog();
            return;
        }
        FragmentTransitions.addFragment(getFragmentManager(),
                NuxPlugin.getInstance().getFragmentFactory().newContactPointFragment(new Bundle()),
                "android.nux.SignupFragment");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.unfinishedRegistration = new UnfinishedRegistrationHelper(this, SignupStep.LOGIN_STEP);
        this.unfinishedRegistration.loadSavedExtras();
        this.facebookAuthFlow = new FacebookAuthFlow(this, this, new FacebookAuthCallback() {
            @Override
            public void onSuccess(String accessToken) {
                FacebookSession.refresh();
                logInWithToken(FacebookSession.getUserId(), accessToken, false);
            }

            @Override
            public void onCancel() {
                AnalyticsEvent.CancelFacebookAuth.buildEvent(SignupStep.LOGIN_STEP, null).send();
            }

            @Override
            public void onError() {
                AnalyticsEvent.FacebookAuthError.buildEvent(SignupStep.LOGIN_STEP, null).send();
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.login_facebook_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nux_login_fragment, container, false);
        AnalyticsEvent.RegScreenLoaded.buildEvent(SignupStep.LOGIN_STEP, null).send();
        this.usernameField = (EditText) view.findViewById(R.id.login_username);
        this.passwordField = (EditText) view.findViewById(R.id.login_password);
        this.loginButton = (ProgressButton) view.findViewById(R.id.login_button);
        this.usernameField.setOnFocusChangeListener(new UsernameFocusListener(this));
        this.usernameField.addTextChangedListener(this.fieldWatcher);
        this.passwordField.addTextChangedListener(this.fieldWatcher);
        this.passwordField.setOnKeyListener(new KeyEventLogger(this));
        this.passwordField.setOnEditorActionListener(new LoginEnterKeyListener(this));
        this.loginButton.setOnClickListener(new ClickDismissListener(this));
        view.findViewById(R.id.login_forgot_button).setOnClickListener(new PasswordRecoveryClickListener(this));
        view.findViewById(R.id.login_facebook_button).setOnClickListener(new FacebookLoginClickListener(this));
        view.findViewById(R.id.sign_up_switch).setOnClickListener(new SignUpSwitchClickListener(this));
        this.suggestions = new SimpleSuggestionsController((AutoCompleteTextView) this.usernameField, this, this, SignupStep.LOGIN_STEP);
        this.oneTapList = (ListView) view.findViewById(R.id.one_tap_list);
        this.oneTapAdapter = new UserListAdapter(this);
        this.oneTapList.setAdapter(this.oneTapAdapter);
        this.helper = new com.dalnera.nux.registration.LoginFragment(this, SignupStep.LOGIN_STEP);
        this.helper.bindLanguageSelector(view.findViewById(R.id.language_selector));
        refreshLoginButton(this);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.helper.start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.suggestions.reload();
        showKeptLogins();
    }

    private void showKeptLogins() {
        List<SavedAccount> kept = OneTapLoginStore.getInstance().getAccounts();
        this.oneTapAdapter.setUsers(kept);
        this.oneTapList.setVisibility(kept.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The suggested account of the username, or null. */
    private AccountEntry accountEntry(String username) {
        for (SuggestionItem item : this.suggestions.entries) {
            if (item instanceof AccountEntry && ((AccountEntry) item).getUsername().equals(username)) {
                return (AccountEntry) item;
            }
        }
        return null;
    }

    /** A kept login was tapped: logs that account in with it, else its username is filled in. */
    @Override
    public final void onAccountSelected(SavedAccount account) {
        AccountEntry entry = accountEntry(account.username);
        if (entry != null) {
            entry.logIn(SignupStep.LOGIN_STEP);
        } else {
            this.usernameField.setText(account.username);
            this.passwordField.requestFocus();
        }
    }

    /** A kept login's options: removing it from this device. */
    @Override
    public final void onOptionsClicked(final SavedAccount account) {
        new AlertDialog.Builder(getContext()).setTitle(account.username)
                .setItems(new CharSequence[] {getString(R.string.remove)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountEntry entry = accountEntry(account.username);
                        if (entry != null) {
                            OneTapLoginStore.getInstance().logout(entry.user.getPk());
                        }
                        showKeptLogins();
                    }
                }).show();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.usernameField = null;
        this.passwordField = null;
        this.loginButton = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.facebookAuthFlow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPasswordRecovery() {
        startPasswordRecovery(this);
    }

    @Override
    public final void onEmailRecovery() {
        startPasswordRecovery(this);
    }

    @Override
    public final void onOneClickRecovery() {
        startPasswordRecovery(this);
    }

    @Override
    public final void onFacebookRecovery() {
        logIn(FacebookAuthAction.LOG_IN);
    }

    /** A two-factor login: its code step opens with what the server asked for. */
    @Override
    public final void onSubmitted(String username, String password, String token, RetryConfig retry, boolean isNewAccount) {
        new LoginFlowController(getFragmentManager()).onSubmitted(username, password, token, retry, isNewAccount);
    }

    @Override
    public final boolean hasRecoveryOptions() {
        return true;
    }
}
