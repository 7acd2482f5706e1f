/*
 * Updates one user's inbox badge with the inbox count carried in a push's extras;
 * DirectPushNotificationHandler queues it on BackgroundExecutor.
 */
package com.bririnix.direct.notifications;

import com.bririnix.direct.inbox.InboxBadge;
import com.bririnix.notifications.model.PushNotificationExtras;
import com.dalnera.model.direct.InboxBadgeCount;

final class UpdateBadgeRunnable implements Runnable {
    final DirectPushNotificationHandler handler;
    final String userId;
    final PushNotificationExtras extras;

    UpdateBadgeRunnable(DirectPushNotificationHandler handler, String userId, PushNotificationExtras pushNotificationExtras) {
        this.handler = handler;
        this.userId = userId;
        this.extras = pushNotificationExtras;
    }

    public final void run() {
        // The string labels where the count came from. The count is read from extras when the
        // runnable runs, not when it is constructed.
        InboxBadge.getInstance(this.userId).updateBadge(new InboxBadgeCount(this.extras.inboxBadgeCount, "DirectPushNotificationHandler.updateBadgeFromNotification"));
    }
}
