/*
 * Visitor that passes the reel id held in the owner's state to onMediaCancelled.
 */
package com.bririnix.reels.prefetch;

final class ReelCountNotifier implements ListenerVisitor {
  final ReelSessionHolder owner;

  ReelCountNotifier(ReelSessionHolder inOwner) {
    owner = inOwner;
  }

  @Override
  public final void visit(ReelPreloadListener listener) {
    listener.onMediaCancelled(owner.state.reelId);
  }
}
