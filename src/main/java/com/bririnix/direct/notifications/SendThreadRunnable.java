/*
 * Sends a like to a thread from a notification action, then dismisses that thread's notification
 * and shows a "sending" status, in the same order as SendTextReplyRunnable.
 */
package com.bririnix.direct.notifications;

import com.bririnix.android.R;
import com.bririnix.direct.send.DirectMessageManager;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

final class SendThreadRunnable implements Runnable {
    final DirectNotificationActionService service;
    final UserSession userSession;
    final DirectThreadKey threadKey;

    SendThreadRunnable(DirectNotificationActionService service, UserSession userSession, DirectThreadKey invitation) {
        this.service = service;
        this.userSession = userSession;
        this.threadKey = invitation;
    }

    public final void run() {
        // Uses the DirectMessageManager of the session the action was created for.
        DirectMessageManager.getInstance(this.userSession).sendLike(this.threadKey, this.service);
        DirectNotificationActionService.dismissThreadNotification(this.service, this.userSession, this.threadKey);
        DirectNotificationActionService.showStatus(this.service, R.string.sending);
    }
}
