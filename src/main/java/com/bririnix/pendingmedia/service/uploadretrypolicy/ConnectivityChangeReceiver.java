/*
 * Receives connectivity broadcasts and, when the active network is connected, starts
 * UploadRetryService with action "Connected" and a flag for Wi-Fi. A static list of recent start
 * times, read on the elapsed-realtime clock, rate-limits these starts across all broadcasts in the
 * process. setReceiverEnabled turns the receiver component on or off in the package manager.
 */
package com.bririnix.pendingmedia.service.uploadretrypolicy;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.facebook.profilo.logger.Logger;
import com.facebook.tools.dextr.runtime.a_2;
import com.dalnera.common.api.action.ActionType;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.common.time.Clock;
import com.dalnera.common.util.time.DefaultClock;

/** This class is intended to listen to any Connectivity Intent and start the {@link UploadRetryService}. **/
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    /**
     * Start times on the elapsed-realtime clock, appended in order and trimmed from the front;
     * being static, the list is shared by every broadcast in the process.
     */
    private static final ActionType<Long> recentAttempts= new ActionType<>(4);
    private final Clock clock = DefaultClock.INSTANCE;

    final static void setReceiverEnabled(Context context, boolean enabled) {
        ComponentName componentName = new ComponentName(context, ConnectivityChangeReceiver.class);
        // DONT_KILL_APP keeps the running app alive while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(componentName,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The token from this profiler call is handed to the closing call at the end of onReceive.
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 38, 1531867019);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            /** Limit how often a connectivity change starts the retry service. **/
            boolean isUnderRateLimiting = false;
            // Elapsed realtime does not move when the wall clock is changed, so the limits cannot
            // be skipped by a clock adjustment.
            long now = SystemClock.elapsedRealtime();
            if (recentAttempts.size() > 0) {
                Long firstAttempt = recentAttempts.get(recentAttempts.size() - 1);
                long debouncePeriod = 5000;//... 5 seconds minimum between upload attempts
                // A start within 5 s of the last recorded one is refused.
                if (now < firstAttempt + debouncePeriod) {
                    isUnderRateLimiting = true;
                } else if (recentAttempts.size() == 4) {
                    Long oldestAttempt = recentAttempts.get(0);
                    long normalingPeriod = 600000;//... 10 minute sliding window to normalize
                    // With starts at 0, 60, 120 and 180 s, a change at 200 s is refused because
                    // the oldest plus 600 s is 600 s; at 601 s it is allowed and the oldest is
                    // dropped.
                    if (now < oldestAttempt + normalingPeriod) {
                        isUnderRateLimiting = true;
                    } else {
                        // Dropping the oldest before the add below keeps at most four entries.
                        recentAttempts.removeFirst();
                    }
                }
            }

            if (!isUnderRateLimiting) {
                // Only accepted starts are recorded, so refused broadcasts do not extend the
                // limits.
                recentAttempts.add(now);
                boolean onWifi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;

                // Called before the start intent is sent.
                UploadRetryService.prepareForStart();
                IntentLauncher.INSTANCE.startService(new Intent(context, UploadRetryService.class)
                        .setAction("Connected")
                        .putExtra("ConnectedToWifi", onWifi),
                        context);
            }
        }
        a_2.a(intent, -2089220418, token);
    }
}
