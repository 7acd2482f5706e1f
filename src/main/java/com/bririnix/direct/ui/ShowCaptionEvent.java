package com.bririnix.direct.ui;

import android.content.Context;

import com.bririnix.direct.core.DirectManager;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The share action of a direct thread: opens the thread with these recipients (found or started by
 * them), where the share is written. entryPoint and source say where the share began and go with
 * the event that the module logs.
 */
public final class ShowCaptionEvent {
    public static void show(Context context, UserSession session, List<String> recipientIds, AnalyticsSession analytics,
                            int entryPoint, int source, AnalyticsSession module) {
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_share", module).addInt("entry_point", entryPoint)
                .addInt("source", source).addStringList("recipient_ids", recipientIds));
        ArrayList<PendingRecipient> recipients = new ArrayList<>();
        for (String id : recipientIds) {
            PendingRecipient recipient = new PendingRecipient();
            recipient.id = id;
            recipients.add(recipient);
        }
        DirectManager.instance.showThread(context, analytics, session, null, null, recipients, false, false, "share", null,
                module.getModuleName());
    }
}
