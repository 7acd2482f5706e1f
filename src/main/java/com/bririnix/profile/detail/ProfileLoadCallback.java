/*
 * API callback for the biography request sent by NuxAffirmativeClickListener; on success it posts
 * a BiographyChangedEvent built from the returned user's username, biography text and biography.
 */
package com.bririnix.profile.detail;

import com.bririnix.profile.api.model.UserResponse;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.model.profile.BiographyChangedEvent;

final class ProfileLoadCallback extends ApiCallback {
  final NuxAffirmativeClickListener parent;

  ProfileLoadCallback(NuxAffirmativeClickListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onSuccess(Object result) {
    UserResponse userResponse = (UserResponse) result;
    EventBus.instance.post(new BiographyChangedEvent(userResponse.user.username, userResponse.user.getBiographyText(), userResponse.user.biography));
  }
}
