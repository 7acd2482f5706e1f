/*
 * Lets a user find their account by a typed query or by a Facebook login. onCreate starts one
 * background token fetch per Google account on the device and records how many to expect;
 * performLookup then runs the lookup at once or, while fewer tokens have arrived, posts it to the
 * handler for 2000 ms later. The Next button is inline or in the action bar, depending on
 * showsInlineButton, and updateNextButtonState and setControlsEnabled keep whichever exists in
 * step with the field and a running lookup. Facebook login results come back through
 * onActivityResult.
 */
package com.bririnix.login.backupcodes;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.LoginRequests;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The account lookup screen of sign-in help: finds the account of a typed username, email or
 * phone number (users/lookup/), with the device's Google tokens when they are ready, or of the
 * linked Facebook account. The Next button is inline, or in the action bar.
 */
public final class LoginFragment extends BaseFragment implements ActionBarConfigurer {
    /** How long a lookup waits for the Google tokens still being fetched. */
    private static final long TOKEN_WAIT_MS = 2000;

    /**
     * Bound to the looper of the thread that creates the fragment; it carries the delayed lookup
     * and is emptied in onDestroyView.
     */
    final Handler handler = new Handler();
    final List<String> googleIdTokens = new ArrayList<>();
    /**
     * Compared with expectedTokenCount in performLookup: with 3 Google accounts and 2 tokens
     * fetched, the lookup is put off.
     */
    int fetchedTokenCount;
    /**
     * Set in onCreate to the number of Google accounts; with none it is 0, and a lookup never
     * waits.
     */
    int expectedTokenCount;
    /**
     * Set under the fragment's lock when a lookup is put off for tokens.
     */
    boolean waitingForTokens;
    /**
     * Posted with a delay while tokens are pending, otherwise run at once by performLookup.
     */
    final Runnable lookupRunnable = new LookupRequestRunnable(this);
    private final LookupFacebookListener facebookListener = new LookupFacebookListener(this);
    /** True when the Next button sits under the field rather than in the action bar. */
    boolean showsInlineButton = true;
    EditText searchEditText;
    ProgressButton inlineNextButton;
    /** The Facebook button, which continues with the linked Facebook account. */
    View continueButton;
    View actionBarNextButton;
    InlineErrorMessageView errorView;

    @Override
    public final String getModuleName() {
        return "user_lookup";
    }

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.user_lookup_title);
        actionBar.setBackButtonVisible(true);
        // Only in action-bar mode is a Next button added, and its enabled state is synced to the
        // field straight away.
        if (!this.showsInlineButton) {
            this.actionBarNextButton = actionBar.addTextButton(R.string.next, new LookupButtonListener(this));
            updateNextButtonState(this);
        }
    }

    /** Looks the typed query up, first waiting a little for Google tokens still being fetched. */
    static void performLookup(LoginFragment fragment) {
        // The progress shows in whichever Next button is in use.
        if (fragment.showsInlineButton) {
            fragment.inlineNextButton.setShowProgressBar(true);
        } else {
            ((ActionBarActivity) fragment.getActivity()).getActionBarService().setIsLoading(true);
        }
        // The counts are read under the fragment's lock because the token fetches run on
        // background executors.
        synchronized (fragment) {
            if (fragment.fetchedTokenCount < fragment.expectedTokenCount) {
                fragment.waitingForTokens = true;
                // The lookup is put off for 2000 ms; when no tokens are missing it runs at once on
                // this thread below.
                fragment.handler.postDelayed(fragment.lookupRunnable, TOKEN_WAIT_MS);
                return;
            }
        }
        fragment.lookupRunnable.run();
    }

    /** Looks up the account linked to a Facebook token. */
    static void lookupByFacebookToken(LoginFragment fragment, String token) {
        ApiRequest request = LoginRequests.createFacebookLookupRequest(token, null);
        // The reply goes to ContinueButtonCallback, which is given the fragment's context, handler
        // and fragment manager.
        request.callback = new ContinueButtonCallback(fragment, fragment.getContext(), fragment.handler, fragment.getFragmentManager());
        fragment.schedule(request);
    }

    /** Enables or disables the screen's buttons while a lookup runs. */
    static void setControlsEnabled(LoginFragment fragment, boolean enabled) {
        // The Facebook button follows the flag directly.
        fragment.continueButton.setEnabled(enabled);
        if (enabled) {
            // Re-enabling goes through updateNextButtonState, so Next stays off while the field is
            // empty.
            updateNextButtonState(fragment);
            if (fragment.showsInlineButton) {
                fragment.inlineNextButton.setShowProgressBar(false);
            } else {
                ((ActionBarActivity) fragment.getActivity()).getActionBarService().setIsLoading(false);
            }
        } else {
            // The inline button is disabled even when hidden; the action bar one may be null, as
            // it exists only in action-bar mode and is cleared in onDestroyView.
            fragment.inlineNextButton.setEnabled(false);
            if (fragment.actionBarNextButton != null) {
                fragment.actionBarNextButton.setEnabled(false);
            }
        }
    }

    /** Next is enabled only while the field holds a query. */
    static void updateNextButtonState(LoginFragment fragment) {
        // A null field, as before onCreateView, counts as empty.
        boolean hasQuery = fragment.searchEditText != null && !TextUtils.isEmpty(DisplayUtil.getText(fragment.searchEditText));
        if (fragment.inlineNextButton != null) {
            fragment.inlineNextButton.setEnabled(hasQuery);
        }
        if (fragment.actionBarNextButton != null) {
            fragment.actionBarNextButton.setEnabled(hasQuery);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to FacebookSession before the base class; the request code is
        // not checked here.
        FacebookSession.handleActivityResult(resultCode, data, this.facebookListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed to the closing Logger call at the end of onCreate.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1270511201);
        super.onCreate(savedInstanceState);
        ForwardingAnalyticsLogger.getInstance().log(FlowEvent.RegScreenLoaded.createEvent(SignupStep.USER_LOOKUP, null));
        // The Google tokens are fetched at once, so that a lookup can send them.
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType("com.google");
        // The count is stored before any fetch is scheduled, so performLookup knows how many
        // tokens to wait for.
        this.expectedTokenCount = accounts.length;
        for (Account account : accounts) {
            AnalyticsPoster.schedule(new GoogleTokenCallable(this, accountManager, account), BackgroundExecutors.get());
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1178720540, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_lookup, container, false);
        this.searchEditText = (EditText) view.findViewById(R.id.user_lookup_query);
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        this.searchEditText.setOnEditorActionListener(new EditorActionListener(this));
        this.errorView = (InlineErrorMessageView) view.findViewById(R.id.user_lookup_error);
        this.inlineNextButton = (ProgressButton) view.findViewById(R.id.user_lookup_next_button);
        this.inlineNextButton.setText(R.string.next);
        this.inlineNextButton.setOnClickListener(new LookupButtonListener(this));
        // In action-bar mode the inline button is GONE and configureActionBar adds its own.
        this.inlineNextButton.setVisibility(this.showsInlineButton ? View.VISIBLE : View.GONE);
        this.continueButton = view.findViewById(R.id.user_lookup_facebook);
        this.continueButton.setOnClickListener(new FacebookClickListener(this));
        TextView help = (TextView) view.findViewById(R.id.user_lookup_help);
        SpannableString helpText = new SpannableString(help.getText());
        // The span covers the whole help text in the text's own color; LinkMovementMethod is what
        // lets a ClickableSpan receive taps.
        helpText.setSpan(new HelpCenterLinkSpan(this, help.getCurrentTextColor()), 0, helpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        help.setMovementMethod(LinkMovementMethod.getInstance());
        help.setText(helpText);
        // Syncs Next with the field before the view is shown.
        updateNextButtonState(this);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops a pending delayed lookup, so it cannot run once the views are gone.
        this.handler.removeCallbacksAndMessages(null);
        // Cleared so that setControlsEnabled and updateNextButtonState skip the old action bar
        // button.
        this.actionBarNextButton = null;
    }
}
