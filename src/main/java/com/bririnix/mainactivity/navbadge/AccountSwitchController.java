/*
 * Listens through LocalBroadcastManager for add-account, post-account-switch, post-logout and
 * switch-failure broadcasts while its activity lives. registerReceiver has to run before onCreate:
 * it fills the filter with the four actions and builds the receiver that onCreate registers and
 * onDestroy unregisters. relaunch restarts an activity class in a fresh task, marking the intent
 * as an account switch and passing along the host's startup tab.
 */
package com.bririnix.mainactivity.navbadge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.common.activity.lifecycle.ActivityLifecycleListener;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.service.session.UserSession;

public final class AccountSwitchController implements ActivityLifecycleListener {

    /**
     * Null until registerReceiver builds it.
     */
    public BroadcastReceiver receiver;
    /**
     * Starts with no actions; registerReceiver adds all four.
     */
    private final IntentFilter receiverFilter;

    final AccountSwitchHost host;

    public AccountSwitchController(AccountSwitchHost host) {
        receiverFilter = new IntentFilter();
        this.host = host;
    }

    @Override
    public void onCreate(Activity activity) {
        LocalBroadcastManager
                .getInstance(AppContextHolder.context)
                .registerReceiver(receiver, receiverFilter);
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        LocalBroadcastManager
                .getInstance(AppContextHolder.context)
                .unregisterReceiver(receiver);
    }

    public void registerReceiver(Activity activity, Class<?> cls, UserSession session, View rootView) {
        receiverFilter.addAction("MultipleAccountHelper.BROADCAST_ADD_ACCOUNT");
        receiverFilter.addAction("LogoutManager.BROADCAST_POST_ACCOUNT_SWITCH");
        receiverFilter.addAction("LogoutManager.BROADCAST_POST_LOGOUT");
        receiverFilter.addAction("LogoutHelper.BROADCAST_ACCOUNT_SWITCH_FAIL");
        receiver = new AccountSwitchReceiver(this, activity, cls, session, rootView);
    }

    // Finishes the current activity and starts it again for the switched account.
    static void relaunch(AccountSwitchController controller, Intent intent, Class activityClass, Activity activity) {
        // A null intent means a plain restart of activityClass with no other extras.
        if (intent == null) {
            intent = new Intent(activity, activityClass);
        }
        // NEW_TASK together with CLEAR_TASK discards the old task, so the relaunched activity
        // stands alone. NO_ANIMATION leaves the transition to overridePendingTransition below.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("SwitchAccountHelper.ACCOUNT_SWITCH_EVENT", true);
        intent.putExtra("SwitchAccountHelper.STARTUP_TAB", controller.host.getStartupTab());
        // finish runs before the new start, and overridePendingTransition runs after it, so the
        // fade animations apply to this switch.
        activity.finish();
        IntentLauncher.instance.startActivity(intent, activity);
        activity.overridePendingTransition(R.anim.fade_in_small_scale, R.anim.fade_out);
    }
}
