/*
 * Screen where the user named by the USER_ID argument changes their password, with a Facebook
 * login offered as an alternative. onCreateView masks three fields, attaches a PasswordChecker to
 * the new and confirm fields, and adds watchers. Every edit and every checker update runs
 * updateSubmitState, which enables the action-bar button only when the checker allows submission
 * and the current password is non-empty. submit sends the three values in a POST to
 * accounts/change_password/, and ChangePasswordCallback handles the outcome. While shown, the
 * screen unlocks orientation, resizes for the keyboard and hides the tab bar, restoring each on
 * pause or stop.
 */
package com.bririnix.login.backupcodes;

import com.dalnera.base.activity.tabactivity.TabBarController;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.login.helper.PasswordChecker;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.util.Toasts;
import com.dalnera.actionbar.ActionBarService;

public final class ChangePasswordFragment extends BaseFragment implements ActionBarConfigurer {
    /**
     * Handler bound to the thread that constructs the fragment; ChangePasswordCallback and
     * FacebookLoginListener pass it on.
     */
    public Handler handler = new Handler();
    /**
     * Set after the first onResume, so the current-password field takes focus and raises the
     * keyboard only once, not on every return to the screen.
     */
    private boolean hasFocused;
    EditText confirmPasswordField;
    EditText newPasswordField;
    EditText currentPasswordField;

    /**
     * One listener, reused for every Facebook login result that onActivityResult delivers.
     */
    private final FacebookLoginListener facebookListener = new FacebookLoginListener(this);
    /**
     * Written by ChangePasswordCallback. configureActionBar reads it, so a rebuilt action bar
     * keeps its spinner while a request is in flight.
     */
    public boolean loading;
    /**
     * Orientation the activity requested before onResume unlocked it; onPause puts it back.
     */
    private int previousOrientation;
    public View facebookLinkView;
    public View submitButton;
    /**
     * Session looked up from the USER_ID argument. The password request is built on it, and its
     * user goes into the Facebook link login.
     */
    public UserSession userSession;

    PasswordChecker validator;

    @Override
    public final void configureActionBar(ActionBarService builder) {
        // The button is created anew on each action-bar configuration, so updateSubmitState runs
        // at once to set its enabled state from the current field contents.
        this.submitButton = builder.addTextButton(R.string.change_password, new ChangePasswordMenuClickListener(this));
        builder.setIsLoading(this.loading);
        updateSubmitState(this);
    }

    @Override
    public final String getModuleName() {
        return "change_password";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results reach FacebookSession; every result still goes to super.
        if (resultCode == Activity.RESULT_OK) {
            FacebookSession.handleActivityResult(resultCode, data, this.facebookListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 612262858);
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments, since they are read without a null check.
        String userId = this.getArguments().getString("AuthHelper.USER_ID");
        this.userSession = UserSessionManager.instance.getSession(userId);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1241282677, traceCookie);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1852186150);
        View view = inflater.inflate(R.layout.fragment_change_password_redesign, container, false);
        this.currentPasswordField = (EditText) view.findViewById(R.id.current_password);
        this.newPasswordField = (EditText) view.findViewById(R.id.new_password);
        this.confirmPasswordField = (EditText) view.findViewById(R.id.confirm_new_password);
        this.currentPasswordField.setTypeface(Typeface.DEFAULT);
        // Masking is set in code, so each of the three fields shows dots whatever input type the
        // layout declares.
        this.currentPasswordField.setTransformationMethod(new PasswordTransformationMethod());
        this.newPasswordField.setTypeface(Typeface.DEFAULT);
        this.newPasswordField.setTransformationMethod(new PasswordTransformationMethod());
        this.confirmPasswordField.setTypeface(Typeface.DEFAULT);
        this.confirmPasswordField.setTransformationMethod(new PasswordTransformationMethod());
        this.facebookLinkView = view.findViewById(R.id.reset_using_facebook_link);
        this.facebookLinkView.setOnClickListener(new ResetFacebookClickListener(this));
        // The checker sees only the new and confirm fields. PasswordTextWatcher covers the current
        // password.
        this.validator =
                new PasswordChecker(getResources(), this.newPasswordField, this.confirmPasswordField);
        this.validator.listener = new UpdateStateCallback(this);
        this.currentPasswordField.addTextChangedListener(new PasswordTextWatcher(this));
        // Only the confirm field submits from the keyboard.
        this.confirmPasswordField.setOnEditorActionListener(new SubmitOnEditorActionListener(this));
        AnalyticsLogger instance = ForwardingAnalyticsLogger.getInstance();
        // Registered here and unregistered in onDestroyView, tying the analytics registration to
        // the view's lifetime.
        instance.register(this.currentPasswordField);
        instance.register(this.newPasswordField);
        instance.register(this.confirmPasswordField);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -539832679, traceCookie);
        return view;
    }

    @Override
    public final void onDestroyView() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 135479076);
        super.onDestroyView();
        AnalyticsLogger instance = ForwardingAnalyticsLogger.getInstance();
        instance.unregister(this.currentPasswordField);
        instance.unregister(this.newPasswordField);
        instance.unregister(this.confirmPasswordField);
        // The checker is destroyed before its reference is dropped. Nulling submitButton and
        // currentPasswordField makes any later updateSubmitState call return early.
        this.validator.destroy();
        this.validator = null;
        this.currentPasswordField = null;
        this.newPasswordField = null;
        this.confirmPasswordField = null;
        this.submitButton = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 638408480, traceCookie);
    }

    @Override
    public final void onPause() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 175550055);
        super.onPause();
        // Restores the orientation onResume saved, so the unlocked orientation holds only while
        // this screen is in front.
        getActivity().setRequestedOrientation(this.previousOrientation);
        getRootActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        DisplayUtil.hideKeyboard(this.getView());
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 118931109, traceCookie);
    }

    @Override
    public final void onResume() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2128738722);
        super.onResume();
        this.previousOrientation = getActivity().getRequestedOrientation();
        // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which lets the system choose the
        // orientation.
        getActivity().setRequestedOrientation(-1);
        // ADJUST_RESIZE shrinks the window for the keyboard, so the fields and the action bar stay
        // reachable.
        getRootActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (!this.hasFocused) {
            this.currentPasswordField.requestFocus();
            DisplayUtil.showKeyboard((View) this.currentPasswordField);
            this.hasFocused = true;
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -848452645, traceCookie);
    }

    @Override
    public final void onStart() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1787116334);
        super.onStart();
        // 8 is View.GONE and 0 in onStop is View.VISIBLE, so the tab bar is hidden only between
        // onStart and onStop.
        setTabBarVisibility(8);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1786603985, traceCookie);
    }

    @Override
    public final void onStop() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2023118358);
        super.onStop();
        setTabBarVisibility(0);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1433939876, traceCookie);
    }

    private void setTabBarVisibility(int visibility) {
        // Only a TabBarController root has a tab bar; any other root is left alone.
        if (getRootActivity() instanceof TabBarController) {
            ((TabBarController) getRootActivity()).setTabBarVisibility(visibility);
        }
    }

    /**
     * ChangePasswordCallback calls this to lock input during a request and to unlock it after a
     * failure.
     */
    static void setFieldsEnabled(ChangePasswordFragment fragment, boolean enabled) {
        fragment.currentPasswordField.setEnabled(enabled);
        fragment.newPasswordField.setEnabled(enabled);
        fragment.confirmPasswordField.setEnabled(enabled);
    }

    /**
     * Invalid input only shows the checker's message as a toast and sends nothing. Otherwise the
     * current, new and confirm texts go out as old_password, new_password1 and new_password2 in a
     * signed POST, which the fragment schedules with ChangePasswordCallback attached.
     */
    static void submit(ChangePasswordFragment fragment) {
        if (!fragment.validator.isValid()) {
            String errorMessage = fragment.validator.getErrorMessage();
            Toasts.showToastText(AppContextHolder.context, (CharSequence) errorMessage);
        } else {
            UserSession userSession = fragment.userSession;
            String oldPassword = fragment.currentPasswordField.getText().toString();
            String newPassword = fragment.newPasswordField.getText().toString();
            String confirmPassword = fragment.confirmPasswordField.getText().toString();
            ApiRequest method = new ApiRequest<>(userSession);
            method.method = HttpMethod.POST;
            method.path = "accounts/change_password/";
            method.params.put("old_password", oldPassword);
            method.params.put("new_password1", newPassword);
            method.params.put("new_password2", confirmPassword);
            method.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            method.signed = true;
            ApiRequest buildPost = method.build();
            buildPost.callback = new ChangePasswordCallback(fragment);
            fragment.schedule(buildPost);
        }
    }

    /**
     * Does nothing while submitButton or currentPasswordField is null, as before
     * configureActionBar and after onDestroyView. For example, a checker that allows submission
     * with an empty current-password field still leaves the button disabled.
     */
    public static void updateSubmitState(ChangePasswordFragment fragment) {
        if (fragment.submitButton != null && fragment.currentPasswordField != null) {
            boolean canSubmit;
            if (fragment.validator.canSubmit() && !TextUtils.isEmpty(fragment.currentPasswordField.getText().toString())) {
                canSubmit = true;
            } else {
                canSubmit = false;
            }
            fragment.submitButton.setEnabled(canSubmit);
        }
    }
}
