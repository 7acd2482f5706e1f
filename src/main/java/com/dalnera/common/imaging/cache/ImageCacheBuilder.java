package com.dalnera.common.imaging.cache;

import android.content.Context;

import com.bririnix.process.lifecycle.ProcessStartup;
import com.bririnix.storage.cache.FileCache;
import com.dalnera.common.imaging.io.ImageFetcher;

import javax.inject.Provider;

/**
 * The settings of the image cache, gathered before it is made. context and cacheName are
 * required; the memory cache defaults to an eighth of the heap.
 */
public final class ImageCacheBuilder {
    public Context context;
    public String cacheName;
    public ImageFetcher fetcher;
    public FileCache fileCache;
    public int memoryCacheSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
    public long diskCacheSizeBytes;
    public int maxImageTasks;
    public boolean cancelRunningQueue;
    public BitmapDecodeStrategy decodeStrategy = BitmapDecodeStrategy.JavaBitmap;
    public Provider<Integer> intSupplier;
    public ProcessStartup processStartup;
    public boolean optimizationsEnabled;
    public int failedMapMaxSize;
}
