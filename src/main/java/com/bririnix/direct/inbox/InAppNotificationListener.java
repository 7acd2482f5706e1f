/*
 * Handles the in-app banner shown for a direct message. Dismissing the banner calls
 * NotificationCenter.clear with "direct" and the stored entry point. Tapping it logs a
 * direct_inapp_notification_tap analytics event with the current module, a fixed reason and the
 * thread id. It then asks DirectManager to open the thread with the stored session, user, and
 * video and group flags, the entry "banner", and the currently active banner.
 */
package com.bririnix.direct.inbox;

import android.content.Context;

import com.bririnix.direct.core.DirectManager;
import com.bririnix.notifications.banner.InAppBannerManager;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.nav.tracking.CurrentModuleTracker;
import com.bririnix.notifications.inapp.NotificationCenter;

final class InAppNotificationListener
    implements com.bririnix.notifications.banner.BannerCallback
{
	final String threadId;
	final com.dalnera.service.session.UserSession session;
	final String userId;
	final boolean isVideo;
	final boolean isGroup;
	final String entryPoint;

    InAppNotificationListener(String thread, com.dalnera.service.session.UserSession userSession, String user, boolean video, boolean group, 
    		String entry)
    {
        threadId = thread;
        session = userSession;
        userId = user;
        isVideo = video;
        isGroup = group;
        entryPoint = entry;
    }

    @Override
    public final void onBannerDismissed()
    {
        NotificationCenter.getInstance().clear("direct", entryPoint);
    }

    @Override
    public final void onBannerTapped(Context context)
    {
        String moduleName;
        AnalyticsEvent event;
        
        // Read when the tap happens, so the event names the module that is current at tap time,
        // not when the banner was created.
        moduleName = CurrentModuleTracker.currentModule;
        String tappedThreadId = threadId;
        event = AnalyticsEvent.create("direct_inapp_notification_tap", moduleName)
                .put("reason", "message_recieved").put("thread_id", tappedThreadId);
        ForwardingAnalyticsLogger.getInstance().log(event);
        DirectManager.instance.showThread(context, null, session, threadId, userId, null, isVideo, isGroup, "banner", null, InAppBannerManager.getInstance().getActiveBanner());
    }
}
