/*
 * Event that carries a user id and that user's new gating metadata, and is posted by
 * GatingEventCallback.
 */
package com.bririnix.agegate;

import com.dalnera.common.events.Event;
import com.dalnera.user.account.ProfileMeta;

public class GatingUpdateEvent implements Event {
  public final String userId;
  public final ProfileMeta gating;

  public GatingUpdateEvent(String userId, ProfileMeta profileMeta) {
    this.userId = userId;
    gating = profileMeta;
  }
}
