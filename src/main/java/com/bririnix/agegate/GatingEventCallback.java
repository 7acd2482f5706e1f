/*
 * After a successful mark request, takes the gating metadata from the MarkUserResponse and posts
 * it, with the user's id, as a GatingUpdateEvent on the shared event bus.
 */
package com.bririnix.agegate;

import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.user.account.ProfileMeta;
import com.dalnera.user.account.UserReference;

public final class GatingEventCallback extends ApiCallback {
  UserReference user;

  public GatingEventCallback(UserReference userReference) {
    user = userReference;
  }

  @Override
  public final void onSuccessInBackground(Object response) {
    // The cast expects a MarkUserResponse, which is what AgeMarkRequest's handler produces.
    ProfileMeta gating = ((MarkUserResponse) response).gating;
    EventBus.instance.post(new GatingUpdateEvent(user.getId(), gating));
  }
}
