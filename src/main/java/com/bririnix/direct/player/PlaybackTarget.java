package com.bririnix.direct.player;

import com.bririnix.direct.messagerow.VideoMessageViewHolder;
import com.bririnix.direct.model.DirectMessage;

/**
 * Player token: threadKey identifies the message for isPlayingThread, and message is set after
 * construction.
 */
public final class PlaybackTarget {
  public final DirectMessage threadKey;
  /** The message view holder that we are playing in. */
  public VideoMessageViewHolder message;

  PlaybackTarget(DirectMessage directMessage) {
    this.threadKey = directMessage;
  }
}
