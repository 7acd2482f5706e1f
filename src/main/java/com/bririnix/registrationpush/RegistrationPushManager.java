/*
 * Schedules the registration prompt for logged-out users. Each time the app goes to the background
 * it cancels any earlier alarm and notification. Unless the user is logged in or already prompted,
 * it then sets a wakeup alarm that reaches RegistrationPushAlarmReceiver 30 minutes later.
 * Returning to the foreground cancels both. One instance, built on the application context, is
 * shared with both receivers.
 */
package com.bririnix.registrationpush;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.bririnix.accounts.AccountStore;
import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.app.state.AppStateTracker;

public final class RegistrationPushManager
    implements AppStateListener
{
    private static RegistrationPushManager instance;
    final Context appContext;
    private final AlarmManager alarmManager;
    final NotificationManager notificationManager;

    private RegistrationPushManager(Context context)
    {
        this.appContext = context;
        this.alarmManager = ((AlarmManager)this.appContext.getSystemService("alarm"));
        this.notificationManager = ((NotificationManager)this.appContext.getSystemService("notification"));
    }

    /**
     * The alarm is set and looked up with this same intent and request code 0, which is what lets
     * cancelPendingAlarm find it.
     */
    private Intent createAlarmIntent()
    {
        Intent intent = new Intent(this.appContext, RegistrationPushAlarmReceiver.class);
        intent.setAction("RegistrationPush.PUSH_ACTION");
        return intent;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; keeping the
     * application context avoids holding on to a passed Activity.
     */
    public static synchronized RegistrationPushManager getInstance(Context context)
    {
        if (instance == null) {
            instance = new RegistrationPushManager(context.getApplicationContext());
        }
        return instance;
    }

    private void cancelPendingAlarm()
    {
        // FLAG_NO_CREATE: only look up an alarm that was already scheduled
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.appContext, 0, createAlarmIntent(), PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            this.alarmManager.cancel(pendingIntent);
        }
        // Also removes a posted prompt, using the same tag and id the alarm receiver posts with.
        this.notificationManager.cancel("registration", 64278);
    }

    @Override
    public final void onAppBackgrounded()
    {
        cancelPendingAlarm();
        if ((AccountStore.isLoggedIn()) || (AccountStore.isPushPromptShown()))
        {
            AppStateTracker.instance.removeListener(this);
            return;
        }
        // fire 30 minutes after the app went to the background
        long l = 1800000L + SystemClock.elapsedRealtime();
        // FLAG_UPDATE_CURRENT
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.appContext, 0, createAlarmIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        this.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, l, pendingIntent);
    }

    @Override
    public final void onAppForegrounded()
    {
        cancelPendingAlarm();
    }
}
