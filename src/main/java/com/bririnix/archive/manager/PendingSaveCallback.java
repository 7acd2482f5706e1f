/*
 * On success, caches the reel returned after ReelArchiveManager asks to create a highlight,
 * appends its id to the owner's reelIds, and links it to the owner's currentReel as it stands when
 * the response arrives.
 */
package com.bririnix.archive.manager;

import com.bririnix.archive.data.ArchiveReelResponse;
import com.bririnix.reels.model.ReelCache;
import com.dalnera.common.api.base.ApiCallback;

final class PendingSaveCallback extends ApiCallback {
  final ReelArchiveManager owner;

  public PendingSaveCallback(ReelArchiveManager owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void onSuccess(Object result) {
    ArchiveReelResponse response = (ArchiveReelResponse) result;

    // Cache API response
    String id = ReelCache.forSession(owner.session).updateReel(response.reel, true).id;

    owner.reelIds.add(id);
    owner.currentReel.addHighlightReelId(id);
  }
}
