/*
 * Handles the notification about a sent Direct share. Cancelling it does nothing, and opening it
 * opens the matching thread for the stored session, recipients and participants.
 */
package com.bririnix.direct.notify;

import android.content.Context;

import com.bririnix.notifications.callback.NotificationCallback;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.List;

final class ShareNotificationCallback implements NotificationCallback {
    final SentMessageNotifier manager;
    final UserSession session;
    final List recipients;
    final List participants;

    ShareNotificationCallback(SentMessageNotifier sentMessageNotifier, UserSession userSession, List list, List participants) {
        this.manager = sentMessageNotifier;
        this.session = userSession;
        this.recipients = list;
        this.participants = participants;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onOpen(Context context) {
        // Passes null as the second argument, with the recipient and participant lists captured at
        // construction.
        DirectTitleUtil.openThreadFromNotification(context, null, this.session, this.recipients, this.participants);
    }
}
