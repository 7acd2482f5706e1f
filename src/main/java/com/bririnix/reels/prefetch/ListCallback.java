package com.bririnix.reels.prefetch;

import java.util.List;

/**
 * Receives a list of reel ids that are ready.
 */
public interface ListCallback {
  public abstract void onReelsReady(List<String> readyIds);
}
