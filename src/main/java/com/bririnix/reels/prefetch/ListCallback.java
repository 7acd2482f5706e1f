package com.bririnix.reels.prefetch;

import java.util.List;

/**
 * Receives a list of reel ids that are ready.
 */
public interface ListCallback {
  void onReelsPreloaded(List<String> ids);

  /** The same report, under the name the batcher's readers use. */
  default void onReelsReady(List<String> readyIds) {
    onReelsPreloaded(readyIds);
  }

  /** The batch of reel ids that finished loading: the same report as onReelsReady. */
  default void onLoaded(List readyIds) {
    onReelsReady(readyIds);
  }
}
