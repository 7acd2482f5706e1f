/*
 * Visitor sent by PrefetchLoadListener when a reel is ready; it passes the reel id and the boolean
 * from onReady to onMediaReadyWithFlag.
 */
package com.bririnix.reels.prefetch;

final class SponsoredNotifier implements ListenerVisitor {
  final PrefetchLoadListener owner;
  final String reelId;
  final boolean sponsored;

  SponsoredNotifier(PrefetchLoadListener inOwner, String inReelId, boolean inSponsored) {
    owner = inOwner;
    reelId = inReelId;
    sponsored = inSponsored;
  }

  @Override
  public final void visit(ReelPreloadListener listener) {
    listener.onMediaReadyWithFlag(reelId, sponsored);
  }
}
