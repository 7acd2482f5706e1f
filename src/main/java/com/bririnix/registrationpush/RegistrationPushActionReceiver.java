package com.bririnix.registrationpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.profilo.logger.Logger;
import com.facebook.tools.dextr.runtime.a_2;
import com.bririnix.flow.FlowEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger2;
import com.dalnera.common.platform.launch.ActivityLauncher;

/**
 * Handles the tap and delete broadcasts of the registration reminder notification and logs each as
 * a flow event. A tap also opens the main tab screen.
 */
public class RegistrationPushActionReceiver extends BroadcastReceiver
{
    public static PendingIntent getTappedPendingIntent(Context paramContext)
    {
        return createActionIntent(paramContext, "com.bririnix.registrationpush.ACTION_TAPPED");
    }

    /**
     * Both actions use request code 0. The different action strings keep the two PendingIntents
     * apart, because intents that differ only in extras would resolve to the same one.
     */
    private static PendingIntent createActionIntent(Context paramContext, String paramString)
    {
        Intent localIntent = new Intent(paramContext, RegistrationPushActionReceiver.class);
        localIntent.setAction(paramString);
        return PendingIntent.getBroadcast(paramContext, 0, localIntent, 0);
    }

    public static PendingIntent getDeletedPendingIntent(Context paramContext)
    {
        return createActionIntent(paramContext, "com.bririnix.registrationpush.ACTION_DELETED");
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 38, 1560946096);
        RegistrationPushManager registrationPushManager = RegistrationPushManager.getInstance(paramContext);
        // Any other action only reaches the closing profiling call.
        if ("com.bririnix.registrationpush.ACTION_TAPPED".equals(paramIntent.getAction()))
        {
            AnalyticsEvent localAnalyticsEvent2 = FlowEvent.PushTapped.create();
            AnalyticsLogger2.getInstance().log(localAnalyticsEvent2);
            Intent localIntent = new Intent();
            // The launch uses the manager's application context, not the receiver's context.
            localIntent.setClassName(registrationPushManager.appContext, "com.bririnix.android.activity.MainTabActivity");
            localIntent.setAction("android.intent.action.MAIN");
            localIntent.addCategory("android.intent.category.LAUNCHER");
            // FLAG_ACTIVITY_NEW_TASK: started from a receiver context
            localIntent.addFlags(268435456);
            ActivityLauncher.instance.launch(localIntent, registrationPushManager.appContext);
        }
        else if ("com.bririnix.registrationpush.ACTION_DELETED".equals(paramIntent.getAction()))
        {
            AnalyticsEvent localAnalyticsEvent1 = FlowEvent.PushDismissed.create();
            AnalyticsLogger2.getInstance().log(localAnalyticsEvent1);
        }
        a_2.a(paramIntent, 277673059, i);
    }
}
