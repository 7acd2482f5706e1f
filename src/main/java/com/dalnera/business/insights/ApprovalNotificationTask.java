/*
 * When run, builds NotificationParams showing the promote_sent_for_approval string and the given
 * image URL, marks the notification as not dismissible, and hands it to the shared
 * InAppNotificationManager.
 */
package com.dalnera.business.insights;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.notifications.inapp.InAppNotification;
import com.bririnix.notifications.inapp.InAppNotificationManager;
import com.bririnix.notifications.inapp.NotificationParams;

public final class ApprovalNotificationTask implements Runnable {
    /**
     * The context is used only to resolve the message string when run executes.
     */
    final Context context;
    final String imageUrl;

    public ApprovalNotificationTask(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        InAppNotificationManager manager = InAppNotificationManager.getInstance();
        NotificationParams params = new NotificationParams();
        params.message = this.context.getString(R.string.promote_sent_for_approval);
        params.imageUrl = this.imageUrl;
        params.dismissible = false;
        // The listener keeps a reference back to this task, and its showNotification opens the
        // promotions screen.
        params.listener = new SentForApprovalListener(this);
        manager.show(new InAppNotification(params));
    }
}
