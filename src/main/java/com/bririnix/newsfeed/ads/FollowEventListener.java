/*
 * Extends the standard follow-status listener so that a FeedController's suggested-users list
 * reacts to user updates. A user marked removable is purged from the adapter, and the controller
 * is told that follow state changed.
 */
package com.bririnix.newsfeed.ads;

import android.content.Context;

import com.bririnix.newsfeed.adapters.SuggestedUsersAdapter;
import com.dalnera.common.events.Event;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.follow.listener.FollowListener;
import com.dalnera.user.follow.ui.FollowStatusUpdateListener;

final class FollowEventListener extends FollowStatusUpdateListener {
   final FeedController controller;

   FollowEventListener(FeedController controller, Context context, UserSession session, FollowListener listener) {
      super(context, session, listener);
      this.controller = controller;
   }

   @Override
   public final void onUserUpdated(UserUpdateEvent event) {
      super.onUserUpdated(event);
      SuggestedUsersAdapter adapter = FeedController.getAdapter(this.controller);
      User user = event.user;
      // Only users in removableUsers are purged, and they are taken out of all four collections
      // (userIds by pk) so that updateRows rebuilds from consistent data.
      if(user != null && adapter.removableUsers.contains(user)) {
         adapter.users.remove(user);
         adapter.userIds.remove(user.pk);
         adapter.loggedUsers.remove(user);
         adapter.removableUsers.remove(user);
         SuggestedUsersAdapter.updateRows(adapter);
      }

      FeedController.onFollowStatusChanged(this.controller);
   }

   @Override
   public final void onEvent(Event event) {
      // Every event is cast to UserUpdateEvent, so this listener must only receive that type.
      this.onUserUpdated((UserUpdateEvent)event);
   }
}
