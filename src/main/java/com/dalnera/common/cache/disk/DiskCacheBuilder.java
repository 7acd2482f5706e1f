package com.dalnera.common.cache.disk;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.storage.cache.DiskCache;

import java.io.File;

/**
 * Makes a DiskCache. Without a directory the cache goes in "disk_cache" under the app's cache
 * folder; it holds up to maxSize bytes.
 */
public final class DiskCacheBuilder {
    public File directory;
    public long maxSize = 4 * 1024 * 1024;

    public DiskCache build() {
        File dir = this.directory != null ? this.directory : new File(AppContextHolder.context.getCacheDir(), "disk_cache");
        return new DiskCache(dir, this.maxSize);
    }
}
