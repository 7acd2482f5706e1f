/*
 * Runs when the alarm set by RegistrationPushManager fires. If the user is still logged out, has
 * never been prompted and the app is in the background, it posts a one-time prompt notification.
 * Posting marks the prompt as shown, so later backgrounding stops the manager from scheduling
 * again. Tap and dismiss go to RegistrationPushActionReceiver, and the tag and id match the ones
 * RegistrationPushManager cancels.
 */
package com.bririnix.registrationpush;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat.Builder;

import com.facebook.profilo.logger.Logger;
import com.facebook.tools.dextr.runtime.a_2;
import com.bririnix.accounts.AccountStore;
import com.bririnix.android.R;
import com.bririnix.flow.FlowEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.ui.theme.ThemeUtils;

public class RegistrationPushAlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 38, 2008941914);
        RegistrationPushManager registrationPushManager = RegistrationPushManager.getInstance(context);
        // Once the user is logged in or already prompted, the manager is removed as an app-state
        // listener, so no further alarms are set.
        if ((!AccountStore.isPushPromptShown()) && (!AccountStore.isLoggedIn()))
        {
            // In the foreground nothing is posted and the prompt is not marked, so the next
            // backgrounding schedules the alarm again.
            if (AppStateTracker.instance.isInBackground())
            {
                // Marked before posting, so this path can succeed only once.
                AccountStore.markPushPromptShown();
                AnalyticsEvent pushableEvent = FlowEvent.Pushable.create();
                ForwardingAnalyticsLogger.getInstance().log(pushableEvent);
                Builder builder = new Builder(registrationPushManager.appContext);
                // FLAG_AUTO_CANCEL
                builder.setAutoCancel(true);
                int j = ThemeUtils.getThemeResourceId(registrationPushManager.appContext, R.attr.defaultNotificationIcon);
                // A theme attribute with no icon resolves to 0, so the bundled drawable is used
                // instead.
                if (j == 0) {
                    j = R.drawable.notification_icon;
                }
                builder.setSmallIcon(j);
                Builder contentBuilder = builder.setContentTitle(registrationPushManager.appContext.getString(R.string.instagram)).setContentText(registrationPushManager.appContext.getString(R.string.local_push_prompt));
                contentBuilder.setContentIntent(RegistrationPushActionReceiver.getTappedPendingIntent(registrationPushManager.appContext));
                PendingIntent pendingIntent = RegistrationPushActionReceiver.getDeletedPendingIntent(registrationPushManager.appContext);
                contentBuilder.setDeleteIntent(pendingIntent);
                Notification notification = contentBuilder.build();
                AnalyticsEvent pushedEvent = FlowEvent.Pushed.create().put("time_variation", 30);
                ForwardingAnalyticsLogger.getInstance().log(pushedEvent);
                registrationPushManager.notificationManager.notify("registration", 64278, notification);
            }
        }
        else
        {
            AppStateTracker.instance.removeListener(registrationPushManager);
        }
        a_2.a(intent, 975778410, i);
    }
}
