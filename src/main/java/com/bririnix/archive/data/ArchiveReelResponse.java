/*
 * Response carrying the single reel parsed from the reel field.
 */
package com.bririnix.archive.data;

import com.bririnix.reels.model.Reel;
import com.dalnera.api.response.ActivityFeedResponse;

public final class ArchiveReelResponse extends ActivityFeedResponse {
  public Reel reel;
}
