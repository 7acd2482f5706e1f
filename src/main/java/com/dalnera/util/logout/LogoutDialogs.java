/*
 * Chooses and shows one logout confirmation dialog based on the logout guard, pending drafts and
 * the saved-login state in OneTapLoginStore. showLogoutDialog is the entry point and branches to
 * the private show methods. The dialog buttons are wired to listener classes that hold this
 * instance and read its public fields to log events and start a LogoutTask. The remember-login
 * listeners call back into showLogoutAllDialog or showLogoutOfInstagramDialog, so a second
 * confirmation follows that choice.
 */
package com.dalnera.util.logout;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bririnix.accountguard.util.LogoutGuard;
import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.survey.prompt.SurveyPrompter;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.config.ExperimentFlags;
import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.dialog.OneTapCheckedChangeListener;
import com.dalnera.ui.dialog.OneTapLogoutClickListener;
import com.dalnera.user.account.User;
import com.dalnera.util.logging.LogoutEventLogger;

import java.util.Iterator;
import com.dalnera.service.session.UserSessionManager;

public final class LogoutDialogs {
    /**
     * These fields are public so the listener classes in this package can use the activity,
     * fragment manager and analytics session.
     */
    public final Activity activity;
    public final FragmentManager fragmentManager;
    public final AnalyticsSession analytics;

    /**
     * Checks activity, fragment manager and analytics in that order and throws
     * NullPointerException on the first null one, so a built instance never holds a null field.
     */
    public LogoutDialogs(Activity activity, FragmentManager fragmentManager, AnalyticsSession analytics) {
        if (activity == null) {
            throw new NullPointerException();
        }
        this.activity = activity;
        if (fragmentManager == null) {
            throw new NullPointerException();
        }
        this.fragmentManager = fragmentManager;
        if (analytics == null) {
            throw new NullPointerException();
        }
        this.analytics = analytics;
    }

    /** Picks and shows the logout dialog that fits drafts and the saved-login state. */
    public final void showLogoutDialog(UserSession session, boolean shouldLogOut) {
        // If the guard refuses, the blocked dialog is shown instead and the method ends, so no
        // logout dialog or survey appears.
        if (!LogoutGuard.canLogOut(session, this.activity)) {
            LogoutGuard.showLogoutBlockedDialog(this.activity, true);
            return;
        }
        // A pending media item in DRAFT state outranks every saved-login branch. The first draft
        // found shows the drafts dialog and returns, so one call shows at most one dialog.
        Iterator<PendingMedia> iterator = PendingMediaStore.getInstance().pendingMediaMap.values().iterator();
        while (iterator.hasNext()) {
            PendingMedia pendingMedia = iterator.next();
            if (pendingMedia.serverStatus == MediaStatus.DRAFT) {
                User currentUser = session.user;
                DialogBuilder dialogBuilder = new DialogBuilder(this.activity).setTitle(R.string.log_out_with_drafts);
                DialogBuilder messageBuilder = dialogBuilder.setMessage(dialogBuilder.context.getText(R.string.save_draft_logout_text));
                DialogBuilder buttonBuilder = messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.log_out), new DraftsLogoutListener(this, currentUser, shouldLogOut));
                buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.cancel), null).create().show();
                return;
            }
        }
        OneTapLoginStore savedLoginStore = OneTapLoginStore.getInstance();
        // When shouldLogOut is true, the all-accounts flow is used. When it is false, only the
        // current session's account is handled.
        if (shouldLogOut) {
            boolean hasUnsavedLogin = false;
            // The flag turns true as soon as one logged-in id has no stored login. For example,
            // with ids A (stored) and B (not stored), the loop stops at B with true.
            for (String userId : UserSessionManager.instance.getLoggedInUserIds()) {
                if (!savedLoginStore.hasStoredLogin(userId)) {
                    hasUnsavedLogin = true;
                    break;
                }
            }
            // The remember-all prompt needs all three conditions. If every account already has a
            // stored login, the store is unsupported or the flag is off, the all-accounts
            // confirmation is shown directly.
            if (hasUnsavedLogin && savedLoginStore.isSupported() && ExperimentFlags.rememberLoginForAll.get().booleanValue()) {
                showRememberLoginDialog(session, true);
            } else {
                showLogoutAllDialog(session);
            }
        } else if (savedLoginStore.hasStoredLogin(session.userId)) {
            showLogoutOfInstagramDialog(session, true);
        } else if (!savedLoginStore.isSupported()) {
            showLogoutOfInstagramDialog(session, false);
        } else if (savedLoginStore.wasPromptShown(session.userId)) {
            String userId = session.userId;
            // containsKey is checked before get, so an id with no account entry goes to the
            // remember-login dialog instead of reading a field of a null entry.
            if (savedLoginStore.accounts.containsKey(userId) && savedLoginStore.accounts.get(userId).optedOut) {
                showOneTapLogoutDialog(session, false);
            } else {
                showRememberLoginDialog(session, false);
            }
        } else {
            showOneTapLogoutDialog(session, true);
        }
    }

    final void showLogoutAllDialog(UserSession session) {
        SurveyPrompter.maybeShowSurvey(this.activity, session, "1949557911961250");
        LogoutEventLogger.logAllAccountsEvent("logout_d2_loaded", this.analytics);
        DialogBuilder dialogBuilder = new DialogBuilder(this.activity).setTitle(R.string.log_out_of_all_title);
        // Confirming runs the all-accounts LogoutTask through LogoutListener.
        LogoutListener confirmationListener = new LogoutListener(this, session);
        DialogBuilder buttonBuilder = dialogBuilder.setPositiveButton(dialogBuilder.context.getString(R.string.log_out), confirmationListener);
        LogoutAllCancelListener cancelListener = new LogoutAllCancelListener(this);
        buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.cancel), cancelListener).create().show();
    }

    /**
     * keepLoginInformation is true when a stored login exists or the user just chose to remember
     * it. It is false when the store is unsupported or the user declined.
     */
    final void showLogoutOfInstagramDialog(UserSession session, boolean keepLoginInformation) {
        SurveyPrompter.maybeShowSurvey(this.activity, session, "1949557911961250");
        LogoutEventLogger.logEvent("logout_d2_loaded", this.analytics);
        DialogBuilder dialogBuilder = new DialogBuilder(this.activity).setTitle(R.string.log_out_of_instagram);
        LogoutAccountListener confirmation = new LogoutAccountListener(this, keepLoginInformation, session);
        DialogBuilder buttonBuilder = dialogBuilder.setPositiveButton(dialogBuilder.context.getString(R.string.log_out), confirmation);
        LogoutCancelListener cancelListener = new LogoutCancelListener(this);
        buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.cancel), cancelListener).create().show();
    }

    /**
     * showBaseUserSharedPromptForOneTap is true for a user never prompted and false for one who
     * opted out, and it sets the checkbox's initial state.
     */
    private void showOneTapLogoutDialog(UserSession session, boolean showBaseUserSharedPromptForOneTap) {
        SurveyPrompter.maybeShowSurvey(this.activity, session, "1949557911961250");
        String id = session.userId;
        LogoutEventLogger.logOneTapEvent("logout_d1_loaded", this.analytics, showBaseUserSharedPromptForOneTap, id);
        LogoutDialogs logoutDialogs = this;
        // Recording the prompt here sends later showLogoutDialog calls for this user into the
        // wasPromptShown branch.
        OneTapLoginStore.getInstance().recordPromptShown(id);
        OneTapLogoutListener oneTapLogoutListener = new OneTapLogoutListener(logoutDialogs, id, session);
        DialogBuilder dialogBuilder = new DialogBuilder(logoutDialogs.activity).setTitle(R.string.log_out_of_instagram);
        String string = logoutDialogs.activity.getString(R.string.one_tap_upsell_text);
        // Checkbox offering to remember the login for one tap
        dialogBuilder.checkBox.setChecked(showBaseUserSharedPromptForOneTap);
        dialogBuilder.checkBox.setText(string);
        dialogBuilder.checkBox.setOnCheckedChangeListener(new OneTapCheckedChangeListener(dialogBuilder, oneTapLogoutListener));
        dialogBuilder.checkBox.setVisibility(View.VISIBLE);
        dialogBuilder.checkBoxContainer.setVisibility(View.VISIBLE);
        // The checkbox text takes the place of the message body, so the message view is hidden.
        dialogBuilder.messageView.setVisibility(View.GONE);
        OneTapLogoutClickListener confirmListener = new OneTapLogoutClickListener(dialogBuilder, oneTapLogoutListener);
        DialogBuilder buttonBuilder = dialogBuilder.setPositiveButton(dialogBuilder.context.getString(R.string.log_out), confirmListener);
        OneTapLogoutCancelListener cancelListener = new OneTapLogoutCancelListener(logoutDialogs);
        buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.cancel), cancelListener).create().show();
    }

    /**
     * forAllAccounts picks the title and body strings. It is also handed to both button listeners,
     * which then show either the all-accounts or the single-account confirmation.
     */
    private void showRememberLoginDialog(UserSession userSession, boolean forAllAccounts) {
        User user = userSession.user;
        OneTapLoginStore savedLoginStore = OneTapLoginStore.getInstance();
        LogoutEventLogger.logEvent("logout_d3_loaded", this.analytics);
        DialogBuilder dialogBuilder = new DialogBuilder(this.activity).setTitle(forAllAccounts ? R.string.remember_login_info_of_all : R.string.remember_login_info);
        int bodyResId = forAllAccounts ? R.string.remember_login_info_of_all_body : R.string.remember_login_info_body;
        DialogBuilder messageBuilder = dialogBuilder.setMessage(dialogBuilder.context.getText(bodyResId));
        RememberLoginConfirmListener confirmListener = new RememberLoginConfirmListener(this, forAllAccounts, savedLoginStore, userSession, user);
        DialogBuilder buttonBuilder = messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.remember_info_confirm_button), confirmListener);
        RememberLoginCancelListener cancelListener = new RememberLoginCancelListener(this, forAllAccounts, userSession, savedLoginStore, user);
        buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.not_now), cancelListener).create().show();
    }
}
