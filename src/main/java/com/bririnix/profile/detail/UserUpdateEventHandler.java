/*
 * Replaces the profile's user when a follow change arrives for that same user, then rebinds the
 * profile with the old and new user merged.
 */
package com.bririnix.profile.detail;

import android.text.TextUtils;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.lazyload.instagram.ModuleLoader;
import com.dalnera.user.account.FollowChangedEvent;
import com.dalnera.user.account.User;

final class UserUpdateEventHandler implements EventSubscriber {
  final ProfileFragment host;

  UserUpdateEventHandler(final ProfileFragment profileFragment) {
    host = profileFragment;
  }

  @Override
  public final boolean shouldHandle(final Event event) {
    return ((FollowChangedEvent) event).user.equals(this.host.user);
  }

  @Override
  public final void onEvent(final Event event) {
    final FollowChangedEvent followChangedEvent = (FollowChangedEvent) event;
    final User prevUser = this.host.user;
    // As in ProfileFetchCallback, the viewer's own profile keeps a copyUser copy of the event's
    // user instead of the event's object.
    if (this.host.isOwnProfile()) {
      this.host.user = ProfileFragment.copyUser(followChangedEvent.user);
    } else {
      this.host.user = followChangedEvent.user;
    }
    // A private, followed user with a non-empty instantExperienceId triggers loading of the
    // instant experiences module, using the application context.
    if (this.host.user.isPrivateAndFollowed() && !TextUtils.isEmpty(this.host.user.instantExperienceId)) {
      ModuleLoader.getInstance(this.host.getActivity().getApplicationContext()).loadModules(new String[]{"java.com.instagram.business.instantexperiences"});
    }
    // mergeUsers receives the user held before the event and the event's own user, not the copy
    // made above.
    this.host.bindUser(ProfileFragment.mergeUsers(prevUser, followChangedEvent.user));
  }
}
