package com.bririnix.reels.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.notifications.inapp.NotificationBuilder;
import com.bririnix.notifications.banner.NotificationManager;
import com.bririnix.notifications.inapp.NotificationRequest;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows the in-app banner after a reel is shared. The message joins an optional line
 * for the story or close-friends audience with a sent-to line for direct targets. The subtitle
 * names the targets or falls back to the user's username. ShareTargetsCallback handles taps using
 * this task's share type and targets. At the end the task clears the fragment's
 * pendingShareNotification.
 */
final class ShareNotificationTask
        implements Runnable
{
  ShareNotificationTask(ReelViewerFragment fragment, ReelShareType shareType, ArrayList targets)
  {
    this.fragment = fragment;
    this.shareState = shareType;
    this.targets = targets;
  }

  @Override
  public final void run()
  {
    Context context = fragment.getContext();
    UserSession userSession = fragment.userSession;
    ReelShareType shareType = shareState;
    List targets = this.targets;
    ShareTargetsCallback callback = new ShareTargetsCallback(this);
    StringBuilder messageBuilder = new StringBuilder();
    List shareTargets = new ArrayList();
    int resourceId = 0;

    // Only FAVORITES and ALL pick a string; any other share type leaves resourceId at 0, and the
    // audience line is omitted.
    switch (shareType)
    {
      case FAVORITES:
        resourceId = R.string.reel_media_added_to_close_friends;
        break;
      case ALL:
        resourceId = R.string.reel_media_added_to_story;
        break;
    }

    if (resourceId != 0)
    {
      messageBuilder.append(context.getString(resourceId));
    }
    if (targets != null)
    {
      // Each element must be a DirectVisualMessageTarget, or the loop's cast throws.
      for (DirectVisualMessageTarget target : (List<DirectVisualMessageTarget>)targets)
        shareTargets.add(target.toShareTarget());
    }
    // The comma is added only when an audience line already exists. For example, FAVORITES with
    // two targets gives the close-friends line, then ", ", then direct_sent filled with the
    // targets' title. With no targets only the audience line stays, and NONE with no targets gives
    // an empty message.
    if (!shareTargets.isEmpty())
    {
      if (!TextUtils.isEmpty(messageBuilder.toString()))
      {
        messageBuilder.append(", ");
      }
      String title = DirectTitleUtil.getShareTargetsTitle(shareTargets);
      messageBuilder.append(context.getResources().getString(R.string.direct_sent, title));
    }
    String subtitle = null;
    if (!shareTargets.isEmpty())
    {
      subtitle = DirectTitleUtil.getShareTargetTitle(userSession.user, shareTargets);
    }
    // Also covers a null result from getShareTargetTitle, not only the no-targets case.
    if (subtitle == null)
      subtitle = userSession.user.username;
    NotificationManager manager = NotificationManager.getInstance();
    NotificationBuilder builder = new NotificationBuilder();
    builder.message = messageBuilder.toString();
    builder.subtitle = subtitle;
    builder.callback = callback;
    NotificationRequest request = new NotificationRequest(builder);

    manager.show(request);
    // Cleared after the banner is shown, so the fragment no longer holds this task as pending.
    this.fragment.pendingShareNotification = null;
  }

  final ReelViewerFragment fragment;
  final ReelShareType shareState;
  final ArrayList targets;
}
