/*
 * Shows an in-app notification after a direct share is sent. shareToRecipients builds the title
 * from the recipient list and the subtitle from the session user and that list. For any item type
 * other than a live viewer invite, it also attaches a ShareNotificationCallback and, the first
 * time for that session's prefs, a one-time hint message. isShareable filters requests by content
 * type. Strings come from resources read through the application context captured at construction.
 */
package com.bririnix.direct.notify;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectShareHandler;
import com.bririnix.notifications.inapp.InAppNotification;
import com.bririnix.notifications.inapp.InAppNotificationBuilder;
import com.bririnix.notifications.inapp.InAppNotificationManager;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.Collections;
import java.util.List;

/**
 * Shows an in-app notification once a direct share has been sent.
 */
public final class SentMessageNotifier implements DirectShareHandler {

  private final Context appContext;

  public SentMessageNotifier(Context context) {
    appContext = context.getApplicationContext();
  }

  @Override
  public final void shareToRecipients(
      UserSession session, List<String> recipients, DirectShareRequest directShareTarget) {
    // A read-only view of the request's targets, shared by the title, the subtitle and the
    // callback.
    List recipientUsers = Collections.unmodifiableList(directShareTarget.targets);

    // Both stay null for live viewer invites, so that notification has no message and no tap
    // callback.
    String message = null;
    ShareNotificationCallback shareNotificationCallback = null;


    if (directShareTarget.itemType !=
        DirectItemType.LIVE_VIEWER_INVITE) {
      shareNotificationCallback = new ShareNotificationCallback(
          this,
          session,
          recipients,
          recipientUsers);
      // The flag is set right after the hint is chosen, so only the first non-invite share shows
      // it; apply() writes the change asynchronously.
      if(!AnalyticsPrefs.getInstance(session).prefs.getBoolean("direct_user_has_sent_reshare", false)) {
        message = appContext.getResources().getString(R.string.direct_sent_message_nux);
        AnalyticsPrefs.getInstance(session).prefs.edit().putBoolean("direct_user_has_sent_reshare", true).apply();
      }
    }

    InAppNotificationManager notificationManager = InAppNotificationManager.getInstance();
    InAppNotificationBuilder builder = new InAppNotificationBuilder();
    builder.title = appContext.getResources().getString(R.string.direct_sent,
        DirectTitleUtil.getShareTargetsTitle(recipientUsers));
    builder.subtitle = DirectTitleUtil.getShareTargetTitle(
        session.user, recipientUsers);
    builder.message = message;
    builder.callback = shareNotificationCallback;
    notificationManager.show(new InAppNotification(builder));
  }

  @Override
  public final boolean isShareable(DirectShareRequest item) {
    // Reel and live replay shares are excluded
    final String shareType = item.contentType;
    // A null content type counts as shareable; matches are exact and case-sensitive, e.g. "reel"
    // gives false and "photo" gives true.
    return shareType == null
        || (!shareType.equals("reel")
        && !shareType.equals("live_replay_reel"));
  }
}
