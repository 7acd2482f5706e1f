/*
 * Reply to the mark-underage request, with activity feed fields plus optional age-gate info and
 * gating metadata.
 */
package com.bririnix.agegate;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.ProfileMeta;

public final class MarkUserResponse extends ActivityFeedResponse {
  public AgeGateInfo ageGateInfo;
  ProfileMeta gating;
}
