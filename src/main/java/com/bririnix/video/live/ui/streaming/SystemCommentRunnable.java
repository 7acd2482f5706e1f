package com.bririnix.video.live.ui.streaming;

import com.bririnix.feed.items.SendStatus;

/**
 * Show system comments instructing viewers to hang tight
 */
final class SystemCommentRunnable implements Runnable {
  final LiveBroadcasterController broadcaster;
  final String message;

  SystemCommentRunnable(LiveBroadcasterController broadcaster, String message) {
    this.broadcaster = broadcaster;
    this.message = message;
  }

  @Override
  public void run() {
    // send system comment only while there are no viewers yet
    if (this.broadcaster.viewerCount == 0) {
      this.broadcaster.commentSender.addSystemComment(this.message, SendStatus.Nux);
    }
  }
}
