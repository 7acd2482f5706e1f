/*
 * Visitor for a finished load: a true success flag calls onMediaFailed and a false one calls
 * onMediaCancelled, each with the reel id.
 */
package com.bririnix.reels.prefetch;

final class ReelSuccessNotifier implements ListenerVisitor {
  final CompletionTask owner;

  ReelSuccessNotifier(CompletionTask inOwner) {
    owner = inOwner;
  }

  @Override
  public final void visit(ReelPreloadListener listener) {
    if (owner.success) {
      listener.onMediaFailed(owner.owner.reelId);
    } else {
      listener.onMediaCancelled(owner.owner.reelId);
    }
  }
}
