/*
 * Visitor that reports a cancelled media load by passing the owner's reel id to onMediaSkipped.
 */
package com.bririnix.reels.prefetch;

final class ReelCancelNotifier implements ListenerVisitor {
  final FetchCompletionCallback owner;

  ReelCancelNotifier(FetchCompletionCallback inOwner) {
    owner = inOwner;
  }

  @Override
  public final void visit(ReelPreloadListener listener) {
    listener.onMediaSkipped(owner.reelId);
  }
}
