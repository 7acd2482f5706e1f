/*
 * Opens Direct when a failed-delivery banner is tapped. A null thread id leads to the inbox and
 * any other id leads to that thread, with both tagged with the "banner" source.
 */
package com.bririnix.direct.send;

import android.content.Context;

import com.bririnix.direct.core.DirectManager;
import com.bririnix.notifications.banner.BannerClickListener;
import com.bririnix.notifications.banner.BannerNotificationManager;
import com.dalnera.service.session.UserSession;

final class BannerAction implements BannerClickListener {
    final String threadId;
    final Context context;
    final UserSession session;

    BannerAction(String threadId, Context context, UserSession userSession) {
        this.threadId = threadId;
        this.context = context;
        this.session = userSession;
    }

    @Override
    public final void onBannerDismissed() {
    }

    @Override
    public final void onBannerClicked(Context context) {
        // The inbox path uses the context stored at construction, while the thread path uses the
        // context that comes with the click.
        if (this.threadId == null) {
            DirectManager.instance.showInbox(this.context, null, this.session, "banner");
            return;
        }
        DirectManager.instance.showThread(context, null, this.session, this.threadId, null, null, false, false, "banner", null, BannerNotificationManager.getInstance().getSourceModule());
    }
}
