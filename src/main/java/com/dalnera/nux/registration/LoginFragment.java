package com.dalnera.nux.registration;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bririnix.flow.SignupStep;
import com.bririnix.language.ui.LanguageSelectorDialog;

/**
 * The login screen's helper in the registration package: the language picker of the screen, and
 * the auto-login of an "autologin" link once the screen shows (at most once per screen).
 */
public final class LoginFragment {
    final Fragment fragment;
    final Activity activity;
    final SignupStep step;
    /** The login form, which logs in with the stored account and credential. */
    final com.dalnera.nux.signup.LoginFragment phonePanel;
    LanguageSelectorDialog languageDialog;
    boolean autoLoginStarted;
    private final AutoLoginEventListener autoLoginListener = new AutoLoginEventListener(this);

    public LoginFragment(com.dalnera.nux.signup.LoginFragment loginForm, SignupStep step) {
        this.fragment = loginForm;
        this.phonePanel = loginForm;
        this.activity = loginForm.getActivity();
        this.step = step;
    }

    /** The view that opens the language picker. */
    public void bindLanguageSelector(View selector) {
        selector.setOnClickListener(new LanguageSelectorClickListener(this));
    }

    /** Runs the auto-login when the screen was opened for one and a credential is stored. */
    public void start() {
        this.autoLoginListener.onEvent(null);
    }

    View getView() {
        return this.fragment.getView();
    }
}
