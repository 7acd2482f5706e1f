/*
 * Visitor sent by PrefetchLoadListener when a reel fetch fails; it calls onReelFailed without
 * passing the reel id.
 */
package com.bririnix.reels.prefetch;

final class ReelDoneNotifier implements ListenerVisitor {
  final PrefetchLoadListener owner;
  final String reelId;

  ReelDoneNotifier(PrefetchLoadListener inOwner, String inReelId) {
    owner = inOwner;
    reelId = inReelId;
  }

  @Override
  public final void visit(ReelPreloadListener listener) {
    listener.onReelFailed();
  }
}
