/*
 * On success, applies a highlight edit sent by ReelArchiveManager. The owner's currentReel gains
 * or loses the highlight id according to enabled, and the session ReelCache is updated with the
 * returned reel.
 */
package com.bririnix.archive.manager;

import com.bririnix.archive.data.ArchiveReelResponse;
import com.bririnix.reels.model.ReelCache;
import com.dalnera.common.api.base.ApiCallback;

final class PendingToggleCallback extends ApiCallback {
  final ReelArchiveManager owner;
  boolean enabled;
  String reelId;

  PendingToggleCallback(ReelArchiveManager manager, boolean enable, String highlightReelId) {
    super();
    owner = manager;
    enabled = enable;
    reelId = highlightReelId;
  }

  @Override
  public final void onSuccess(Object response) {
    ArchiveReelResponse archiveResponse = (ArchiveReelResponse) response;
    if (!enabled) {
      owner.currentReel.removeHighlightReelId(reelId);
    } else {
      owner.currentReel.addHighlightReelId(reelId);
    }
    // A null reel in the response makes the highlight be removed from the cache instead.
    if (archiveResponse.reel == null) {
      ReelCache.forSession(owner.session).removeReel(reelId);
    } else {
      ReelCache.forSession(owner.session).updateReel(archiveResponse.reel, true);
    }
  }
}
