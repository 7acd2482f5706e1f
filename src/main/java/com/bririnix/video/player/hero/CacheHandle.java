package com.bririnix.video.player.hero;

import com.dalnera.common.storage.cache.DiskCache;

import java.io.Closeable;
import java.io.IOException;

/**
 * Wraps a disk cache together with the proxy cache config it belongs to.
 */
public final class CacheHandle implements Closeable {
    final ProxyCacheConfig config;
    public final DiskCache cache;

  /**
   * Size reads go to the wrapped cache on each call.
   */
  public CacheHandle(ProxyCacheConfig config, DiskCache cache) {
    this.config = config;
    this.cache = cache;
  }

  public final long getCurrentSize() {
    return cache.getCurrentSize();
  }

  public final long getMaxSize() {
    return cache.getMaxSize();
  }

  /**
   * Closing the handle closes the wrapped cache.
   */
  @Override
    public final void close() throws IOException {
        cache.close();
    }
}
