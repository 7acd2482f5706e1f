package com.bririnix.profile.detail;

import java.util.Collections;

import com.bririnix.agegate.AgeGateDialogs;
import com.dalnera.user.store.UserStore;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.common.util.network.NetworkUtil;
import com.dalnera.user.follow.FollowController;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;

/**
 * Reacts to a UserUpdateEvent for the profile user or for anyone in the loaded followers list.
 */
final class FollowStatusEventHandler implements EventSubscriber {
  final ProfileFragment host;

  FollowStatusEventHandler(final ProfileFragment profileFragment) {
    host = profileFragment;
  }

  @Override
  public final boolean shouldHandle(final Event event) {
    // Matching is by pk. When followers is null, only the profile user matches.
    boolean handles = true;
    final UserUpdateEvent userUpdateEvent = (UserUpdateEvent) event;
    if (!userUpdateEvent.user.pk.equals(this.host.getUserId())) {
      // Also handle updates for any user in the loaded followers list
      if (this.host.followers != null) {
        for (final User follower : this.host.followers) {
          if (userUpdateEvent.user.pk.equals(follower.pk)) {
            return handles;
          }
        }
      }
      handles = false;
    }
    return handles;
  }

  @Override
  public final void onEvent(final Event event) {
    final UserUpdateEvent userUpdateEvent = (UserUpdateEvent) event;
    // An event carrying a callback shows the age gate dialog instead of any profile update.
    if (userUpdateEvent.callback != null) {
      AgeGateDialogs.showAgeGateDialog(this.host.getContext(),
          this.host.session, userUpdateEvent.callback, FollowController.getInstance(this.host.session));
    } else if (userUpdateEvent.user.pk.equals(this.host.getUserId()) && this.host.user != null) {
      // If the profile can't be viewed and no request is pending, only the action bar is rebuilt.
      // Otherwise a private status clears all feed paging state and items.
      if (!this.host.canViewProfile() && !this.host.user.isFollowRequestPending) {
        ((ActionBarActivity) this.host.getActivity()).getActionBarService().refresh();
      } else if (userUpdateEvent.user.privacyStatus
          .equals(PrivacyStatus.PrivacyStatusPrivate)) {
        this.host.feedMaxId = null;
        this.host.feedMinId = null;
        this.host.feedLastResponse = null;
        ProfileFragment.clearFeedState(this.host);
        this.host.feedController.setItems(Collections.emptyList());
      }
      // savedCount is reset only for a user held in UserStore, and a refetch follows only when the
      // network is connected and the update came from the server: the app posts its own change (a
      // follow, a block) before the request, so the answer would predate it and, merged, undo it.
      if (UserStore.forSession(this.host.session).contains(this.host.user)) {
        this.host.user.savedCount = 0;
        if (userUpdateEvent.isFromServer && NetworkUtil.isConnected(this.host.getContext())) {
          this.host.fetchProfile(false, this.host.gridAdapter.feedType);
        }
      }
    }
    // Runs for every handled event, including the age gate path, so host.user may still be null
    // here.
    this.host.gridAdapter.setUser(this.host.user);
  }
}
