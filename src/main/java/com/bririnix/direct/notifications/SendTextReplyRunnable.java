/*
 * Sends the text typed into a notification's reply field to a thread. It then dismisses that
 * thread's notification and shows a "sending" status.
 */
package com.bririnix.direct.notifications;

import com.bririnix.android.R;
import com.bririnix.direct.send.DirectMessageManager;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

final class SendTextReplyRunnable implements Runnable {
    final DirectNotificationActionService service;
    final UserSession userSession;
    final DirectThreadKey threadKey;
    final CharSequence text;

    SendTextReplyRunnable(DirectNotificationActionService service, UserSession userSession, DirectThreadKey invitation, CharSequence charSequence) {
        this.service = service;
        this.userSession = userSession;
        this.threadKey = invitation;
        this.text = charSequence;
    }

    public final void run() {
        // text is converted with toString, so it must not be null.
        DirectMessageManager.getInstance(this.userSession).sendText(this.threadKey, this.text.toString(), this.service);
        // Runs after sendText returns, so the notification goes away once the message has been
        // handed to DirectMessageManager.
        DirectNotificationActionService.dismissThreadNotification(this.service, this.userSession, this.threadKey);
        DirectNotificationActionService.showStatus(this.service, R.string.sending);
    }
}
