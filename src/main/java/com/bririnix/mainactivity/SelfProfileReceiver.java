/*
 * Broadcast receiver that hides the profile tab badge when the self profile screen reports being
 * shown. It acts only while the given view is visible, a profile tab badge exists and the
 * manager's activityCount flag is false.
 */
package com.bririnix.mainactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.mainactivity.navbadge.NavBadgeManager;

final class SelfProfileReceiver extends BroadcastReceiver {
    final MainActivityLauncher owner;
    final View view;
    final NavBadgeManager profileHost;

    SelfProfileReceiver(MainActivityLauncher owner, View view, NavBadgeManager profileHost) {
        this.owner = owner;
        this.view = view;
        this.profileHost = profileHost;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The value returned here goes into the closing call at the end, which runs for every
        // broadcast whatever its action.
        int traceManagerIndex = Logger.a(a.b, 38, 2119204341);
        if (view.getVisibility() == View.VISIBLE) {
            NavBadgeManager navBadgeManager = profileHost;
            // Actions other than the self-profile-shown one change nothing.
            switch (intent.getAction()) {
                case "SelfFragment.BROADCAST_SELF_PROFILE_SHOWN":
                    if (navBadgeManager.profileTab != null && !navBadgeManager.activityCount) {
                        navBadgeManager.profileTab.hide();
                        break;
                    }
            }
        }
        com.facebook.tools.dextr.runtime.a_2.a(intent, 1758230953, traceManagerIndex);
    }
}
