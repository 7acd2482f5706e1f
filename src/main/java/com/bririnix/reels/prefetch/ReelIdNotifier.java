/*
 * Visitor that reports a ready media item by passing its media id to onMediaReady; the reel id and
 * preloader it holds are not passed on.
 */
package com.bririnix.reels.prefetch;

final class ReelIdNotifier implements ListenerVisitor {
  final ReelMediaPreloader manager;
  final String reelId;
  final String mediaId;

  ReelIdNotifier(ReelMediaPreloader inManager, String inReelId, String inMediaId) {
    manager = inManager;
    reelId = inReelId;
    mediaId = inMediaId;
  }

  @Override
  public final void visit(ReelPreloadListener listener) {
    listener.onMediaReady(mediaId);
  }
}
