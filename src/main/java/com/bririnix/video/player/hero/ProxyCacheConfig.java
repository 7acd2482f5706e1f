package com.bririnix.video.player.hero;

import com.dalnera.common.storage.cache.CacheStrategy;
import com.dalnera.common.video.cache.VideoCaches;

/**
 * The local socket video proxy is set up with this config object.
 */
public final class ProxyCacheConfig {

  public final CacheStrategy cacheStrategy;

  /*package*/ ProxyCacheConfig() {
    // Read once at construction. Later reassignments of VideoCaches.cacheStrategy do not reach
    // this config.
    cacheStrategy = VideoCaches.cacheStrategy;
  }
}
