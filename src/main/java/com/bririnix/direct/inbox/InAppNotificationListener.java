package com.bririnix.direct.inbox;

import android.content.Context;

import com.bririnix.direct.core.DirectManager;
import com.bririnix.notifications.banner.InAppBannerManager;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.nav.tracking.CurrentModuleTracker;
import com.bririnix.notifications.inapp.NotificationCenter;

/**
 * Banner callbacks for a direct message. Dismissing clears the matching notification; tapping logs
 * the tap and opens the thread.
 */
final class InAppNotificationListener
    implements com.bririnix.notifications.banner.BannerCallback
{
	final String threadId;
	final com.dalnera.service.session.UserSession session;
	final String userId;
	final boolean isVideo;
	final boolean isGroup;
	final String entryPoint;

    InAppNotificationListener(String s, com.dalnera.service.session.UserSession userSession, String s1, boolean flag, boolean flag1, 
    		String s2)
    {
        threadId = s;
        session = userSession;
        userId = s1;
        isVideo = flag;
        isGroup = flag1;
        entryPoint = s2;
    }

    @Override
    public final void onBannerDismissed()
    {
        // Clears by entryPoint under the "direct" category, not by thread id.
        NotificationCenter.getInstance().clear("direct", entryPoint);
    }

    @Override
    public final void onBannerTapped(Context context)
    {
        String s;
        AnalyticsEvent analyticsevent;
        
        s = CurrentModuleTracker.currentModule;
        String s1 = threadId;
        // The reason string is logged exactly as written, so editing its spelling changes what
        // analytics receives.
        analyticsevent = AnalyticsEvent.create("direct_inapp_notification_tap", s)
                .put("reason", "message_recieved").put("thread_id", s1);
        ForwardingAnalyticsLogger.getInstance().log(analyticsevent);
        // Opens the thread with entry "banner" and passes along whatever banner is currently
        // active.
        DirectManager.instance.showThread(context, null, session, threadId, userId, null, isVideo, isGroup, "banner", null, InAppBannerManager.getInstance().getActiveBanner());
    }
}
