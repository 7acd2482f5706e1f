package com.bririnix.mainactivity.navbadge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * Receives the account broadcasts that AccountSwitchController listens for. A finished switch or a
 * logout starts the activity again for the account now current, and add account starts it on the
 * login, with no account current; a failed switch leaves the activity as it is and says so.
 */
final class AccountSwitchReceiver extends BroadcastReceiver {

    final AccountSwitchController controller;
    final Activity activity;
    final Class activityClass;
    final UserSession session;
    final View rootView;

    AccountSwitchReceiver(AccountSwitchController controller, Activity activity, Class activityClass,
                          UserSession session, View rootView) {
        this.controller = controller;
        this.activity = activity;
        this.activityClass = activityClass;
        this.session = session;
        this.rootView = rootView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("LogoutHelper.BROADCAST_ACCOUNT_SWITCH_FAIL".equals(action)) {
            // The screen was left as it is; only the failure is shown.
            rootView.setEnabled(true);
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!controller.host.isAccountSwitchEnabled()) {
            return;
        }
        controller.host.onAccountSwitchStart();
        Intent next = null;
        if ("MultipleAccountHelper.BROADCAST_ADD_ACCOUNT".equals(action)) {
            // The screen starts anew on the login of the account to add; back there returns to this one.
            next = new Intent(activity, activityClass).putExtra("AuthHelper.USER_ID", session.userId);
            UserSessionManager.instance.beginAddAccount();
        }
        AccountSwitchController.relaunch(controller, next, activityClass, activity);
    }
}
