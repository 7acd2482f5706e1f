/*
 * Receives the broadcasts sent when the registration notification is tapped or dismissed, and logs
 * each as an analytics event. A tap also launches the main tab activity the way a launcher would.
 * getTappedPendingIntent and getDeletedPendingIntent build those intents, and
 * RegistrationPushAlarmReceiver attaches them to the notification it posts.
 */
package com.bririnix.registrationpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.profilo.logger.Logger;
import com.facebook.tools.dextr.runtime.a_2;
import com.bririnix.flow.FlowEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.platform.launch.ActivityLauncher;

public class RegistrationPushActionReceiver extends BroadcastReceiver
{
    public static PendingIntent getTappedPendingIntent(Context context)
    {
        return createActionIntent(context, "com.bririnix.registrationpush.ACTION_TAPPED");
    }

    private static PendingIntent createActionIntent(Context context, String action)
    {
        Intent intent = new Intent(context, RegistrationPushActionReceiver.class);
        intent.setAction(action);
        // Both intents use request code 0 and no flags; they stay distinct PendingIntents only
        // because their actions differ.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    public static PendingIntent getDeletedPendingIntent(Context context)
    {
        return createActionIntent(context, "com.bririnix.registrationpush.ACTION_DELETED");
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 38, 1560946096);
        // The manager is fetched only for its application context, which is used to launch the
        // activity.
        RegistrationPushManager registrationPushManager = RegistrationPushManager.getInstance(context);
        if ("com.bririnix.registrationpush.ACTION_TAPPED".equals(intent.getAction()))
        {
            AnalyticsEvent tappedEvent = FlowEvent.PushTapped.create();
            ForwardingAnalyticsLogger.getInstance().log(tappedEvent);
            Intent launchIntent = new Intent();
            // Targets the activity by class name and adds the MAIN action and the LAUNCHER
            // category, so the app opens as it would from its launcher icon.
            launchIntent.setClassName(registrationPushManager.appContext, "com.bririnix.android.activity.MainTabActivity");
            launchIntent.setAction("android.intent.action.MAIN");
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            // FLAG_ACTIVITY_NEW_TASK: started from a receiver context
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.instance.launch(launchIntent, registrationPushManager.appContext);
        }
        else if ("com.bririnix.registrationpush.ACTION_DELETED".equals(intent.getAction()))
        {
            // A dismissal is only logged; no activity starts.
            AnalyticsEvent dismissedEvent = FlowEvent.PushDismissed.create();
            ForwardingAnalyticsLogger.getInstance().log(dismissedEvent);
        }
        a_2.a(intent, 277673059, i);
    }
}
