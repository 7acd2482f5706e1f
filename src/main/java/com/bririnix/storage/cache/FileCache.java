package com.bririnix.storage.cache;

import com.bririnix.perf.cache.CacheLogger;

import java.io.File;

/**
 * The image file cache's event log: a CacheLogger keeping the index of the files cached under
 * directory (named name), compacted past trimThreshold, whose logs are reported when the app goes
 * to the background.
 */
public class FileCache extends CacheLogger {

    public FileCache(File directory, String name, int trimThreshold) {
        super(directory, name, trimThreshold);
    }
}
