package com.bririnix.direct.messaging;

/**
 * Outcome listener that each VideoPreloader.preload call sets.
 */
public interface PlaybackCallback {
  /** Called when the message's media has been loaded. */
  void onSuccess();
  /** Called when the message's media could not be loaded. */
  void onFailure();
}
