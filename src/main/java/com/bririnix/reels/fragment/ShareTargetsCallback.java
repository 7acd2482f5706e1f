package com.bririnix.reels.fragment;

import android.content.Context;

import com.bririnix.notifications.banner.NotificationCallback;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a tap on the share banner using its parent task's share type and targets. A story or
 * close-friends share opens the user's own profile. A direct-only share opens the message thread
 * for its targets. Dismissal does nothing.
 */
final class ShareTargetsCallback
        implements NotificationCallback
{
  ShareTargetsCallback(ShareNotificationTask task)
  {
    this.parent = task;
  }

  @Override
  public final void onDismissed()
  {
  }

  @Override
  public final void onClicked(Context context)
  {
    // Any share type other than NONE returns after opening the profile, so targets are ignored
    // even when present.
    if (parent.shareState != ReelShareType.NONE)
    {
      BackStackRequest bs = new BackStackRequest(parent.fragment.getFragmentManager());
      bs.fragment = ProfileNavigation.getInstance().createSelfProfileFragment(false);
      bs.commit(BackStackTransition.DEFAULT);
      return;
    }
    if (parent.targets != null)
    {
      ArrayList<String> targetIds = new ArrayList<String>();
      List<DirectShareTarget> shareTargets = new ArrayList<DirectShareTarget>();
      // Thread ids and share targets are filled in the same order, so index i in both lists refers
      // to the same target. A null targets list does nothing.
      for (DirectVisualMessageTarget target : (ArrayList<DirectVisualMessageTarget>) parent.targets)
      {
        targetIds.add(target.threadId);
        shareTargets.add(target.toShareTarget());
      }
      DirectTitleUtil.openThreadFromNotification(parent.fragment.getContext(),
              parent.fragment,
              parent.fragment.userSession,
              targetIds, shareTargets);
    }
  }

  final ShareNotificationTask parent;
}
