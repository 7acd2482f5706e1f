/*
 * Started by the controller as soon as its player can take a new video, either at once from play
 * or later from onIdle. It records a new PlaybackTarget for the holder's message and starts
 * playback in the holder's media container.
 */
package com.bririnix.direct.player;

import com.bririnix.direct.messagerow.VideoMessageViewHolder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.video.player.playback.VideoPlayer;

/** Starts playing a message's video in the controller's player. */
final class PlayRunnable implements Runnable {
  final VideoPlaybackController controller;
  final VideoMessageViewHolder message;

  PlayRunnable(VideoPlaybackController controller, VideoMessageViewHolder viewHolder) {
    this.controller = controller;
    this.message = viewHolder;
  }

  @Override
  public final void run() {
    FeedItem item = this.message.getMedia();
    // The target is set before play because the same object is passed to the player and comes back
    // as the token in the controller's listener methods, which read the holder from it.
    this.controller.target = new PlaybackTarget(this.message.rowModel.message);
    this.controller.target.message = this.message;
    VideoPlayer player = this.controller.player;
    player.setContainer(this.message.mediaContainer);
    int threadIdentifier = this.message.position;
    VideoPlaybackController videoPlaybackController = this.controller;
    // Passes the holder's position, the controller's current target and its thread id with the
    // video key and the URL the item selects from its versions.
    player.play(item.videoKey, item.selectVideoUrl(item.videoVersions), false, threadIdentifier, videoPlaybackController.target, 0, null, videoPlaybackController.threadId);
  }
}
