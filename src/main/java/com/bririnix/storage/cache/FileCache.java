package com.bririnix.storage.cache;

import com.bririnix.perf.cache.CacheLogger;

import java.io.File;
import java.io.IOException;

/**
 * The image file cache's event log: a CacheLogger keeping the index of the files cached under
 * directory (named name), compacted past trimThreshold, whose logs are reported when the app goes
 * to the background.
 */
public class FileCache extends CacheLogger {

    /** Throws when the directory can't be made, so the cache can't be opened. */
    public FileCache(File directory, String name, int trimThreshold) throws IOException {
        super(directory, name, trimThreshold);
        if (!directory.isDirectory()) {
            throw new IOException("Cannot open the cache directory " + directory);
        }
    }
}
