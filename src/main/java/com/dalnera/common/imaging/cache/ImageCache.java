/*
 * Keeps images in two tiers and loads whatever neither tier holds. The first tier is an LRU of
 * decoded bitmaps sized in bytes; the second is a disk cache of raw bytes. Missing images are read
 * from data: URLs, from files or through the fetcher. submit records each LoadTask under its key
 * in pending, so cancel can find it, then queues it on the priority executor. The task runs load,
 * removes itself from pending and posts the outcome to the main thread through deliver. loadBitmap
 * runs the same load on the caller's thread, outside the queue.
 */
package com.dalnera.common.imaging.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.LruCache;

import com.bririnix.process.lifecycle.ProcessStartup;
import com.bririnix.storage.cache.FileCache;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.cache.disk.CacheOutputStream;
import com.dalnera.common.cache.disk.CacheResult;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.imaging.io.ImageFetcher;
import com.dalnera.common.imaging.io.ImageIoHooks;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.storage.cache.CacheDirectories;
import com.dalnera.common.storage.cache.DiskCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Provider;

/**
 * The app's image cache: decoded bitmaps in memory, image bytes on disk, and the fetcher for what
 * neither holds. Loads run on a pool of BitmapCacheExecutors' size, requests before prefetches,
 * each in the order submitted; listeners hear the outcome on the main thread. Images whose bytes
 * do not decode are remembered (up to failedMapMaxSize) and not fetched again. Made once at start
 * (instance); without that, getInstance makes one that reads only the caches, data: URLs and
 * files.
 */
public final class ImageCache {
    public static ImageCache instance;
    /** How mini previews are blurred: 0 by the platform, 2 by the iterative box blur. */
    public static int blurStrategy;

    private static final long DEFAULT_DISK_CACHE_BYTES = 50L * 1024 * 1024;

    private final LruCache<String, Bitmap> memory;
    private final DiskCache disk;
    private final ImageFetcher fetcher;
    private final Semaphore networkSlots;
    private final boolean cancelRunningQueue;
    private final BitmapDecodeStrategy decodeStrategy;
    private final Map<String, Boolean> undecodable;
    /**
     * Submitted tasks grouped by cache key; guarded by its own monitor and emptied of a key once
     * its last task finishes or is cancelled.
     */
    private final Map<String, List<LoadTask>> pending = new HashMap<>();
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Gives each task its submission number, the tie-breaker in LoadTask.compareTo.
     */
    private final AtomicLong sequence = new AtomicLong();

    /**
     * fileCache, intSupplier, processStartup and optimizationsEnabled belong to the caller's own
     * set-up and are not used by the cache.
     */
    public ImageCache(Context context, String cacheName, ImageFetcher fetcher, int memoryCacheSize,
                      long diskCacheSizeBytes, int maxImageTasks, boolean cancelRunningQueue,
                      BitmapDecodeStrategy decodeStrategy, FileCache fileCache, Provider<Integer> intSupplier,
                      ProcessStartup processStartup, boolean optimizationsEnabled, final int failedMapMaxSize) {
        // Without a positive size the cache takes an eighth of the heap, e.g. 256 MB max heap
        // gives 33554432 bytes.
        int memoryBytes = memoryCacheSize > 0 ? memoryCacheSize
                : (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        this.memory = new LruCache<String, Bitmap>(memoryBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizing entries by byte count makes the limit above a byte budget rather than a
                // count of bitmaps.
                return value.getByteCount();
            }
        };
        // No context or no directory leaves disk null, and readDisk and writeDisk then do nothing.
        File directory = context != null ? CacheDirectories.getCacheDir(context, cacheName, false) : null;
        this.disk = directory != null
                ? new DiskCache(directory, diskCacheSizeBytes > 0 ? diskCacheSizeBytes : DEFAULT_DISK_CACHE_BYTES) : null;
        this.fetcher = fetcher;
        // Zero or less means network reads are not limited at all.
        this.networkSlots = maxImageTasks > 0 ? new Semaphore(maxImageTasks) : null;
        this.cancelRunningQueue = cancelRunningQueue;
        this.decodeStrategy = decodeStrategy != null ? decodeStrategy : BitmapDecodeStrategy.JavaBitmap;
        // Access-ordered map whose eldest key is dropped once more than failedMapMaxSize are held;
        // with 100, the 101st failure evicts one, so that image may be tried again.
        this.undecodable = new LinkedHashMap<String, Boolean>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
                return size() > failedMapMaxSize;
            }
        };
        int threads = Math.max(1, BitmapCacheExecutors.corePoolSize);
        // The queue is unbounded, so once the core threads are busy tasks wait in priority order
        // in it instead of starting more threads.
        this.executor = new ThreadPoolExecutor(threads, Math.max(threads, BitmapCacheExecutors.maxPoolSize), 30,
                TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    }

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            // No fetcher here, so http(s) URLs fail unless the disk cache already has their bytes;
            // memory and disk sizes fall back to their defaults.
            instance = new ImageCache(AppContextHolder.context, "images", null, 0, 0, 0, false,
                    BitmapDecodeStrategy.JavaBitmap, null, null, null, true, 100);
        }
        return instance;
    }

    /**
     * Loads the image at url on the calling thread, which must not be the main one when the image
     * may come from the network. Null when it cannot be had. A low-priority load waits for no
     * network slot; keepInMemory also keeps the bitmap in the memory cache.
     */
    public Bitmap loadBitmap(String url, boolean lowPriority, boolean keepInMemory) {
        if (url == null) {
            return null;
        }
        try {
            // The url doubles as the key, and the load is neither cache-only nor a prefetch, so a
            // bitmap is always decoded; any failure becomes null.
            return load(url, url, false, false, keepInMemory, !lowPriority);
        } catch (IOException e) {
            return null;
        }
    }

    /** Loads the request on the cache's threads; its listener hears the outcome on the main thread. */
    public void submit(ImageRequest request) {
        String key = request.getKey();
        // A prefetch skips this check so that it still brings the bytes into the disk cache even
        // when the bitmap is in memory.
        if (!request.prefetch) {
            Bitmap cached = this.memory.get(key);
            if (cached != null) {
                // Even a memory hit reaches the listener later, through the main handler, never
                // inside this call.
                deliver(request, cached, true);
                return;
            }
        }
        LoadTask task = new LoadTask(request, this.sequence.getAndIncrement());
        synchronized (this.pending) {
            List<LoadTask> tasks = this.pending.get(key);
            if (tasks == null) {
                tasks = new ArrayList<>();
                this.pending.put(key, tasks);
            }
            tasks.add(task);
        }
        // The task is in pending before it can run, so it always finds its own entry to remove.
        this.executor.execute(task);
    }

    /** Drops the submitted loads of the image with this key that have not run yet. */
    public void cancel(String key) {
        List<LoadTask> tasks;
        synchronized (this.pending) {
            tasks = this.pending.remove(key);
        }
        if (tasks == null) {
            return;
        }
        for (LoadTask task : tasks) {
            // Marks a task that already started: it still finishes loading, but skips delivery
            // when cancelRunningQueue is set.
            task.cancelled = true;
            // Removes tasks still waiting in the queue; their listeners hear nothing.
            this.executor.remove(task);
        }
    }

    /** The bitmap for key, from memory, disk or url in that order; null for a prefetch. */
    private Bitmap load(String url, String key, boolean cacheOnly, boolean prefetch, boolean keepInMemory,
                        boolean takeNetworkSlot) throws IOException {
        if (url == null) {
            throw new IOException("No url for " + key);
        }
        Bitmap bitmap = this.memory.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        // A key that failed to decode before is refused at once, without reading disk or network.
        synchronized (this.undecodable) {
            if (this.undecodable.containsKey(key)) {
                throw new IOException("Undecodable image " + key);
            }
        }
        byte[] bytes = readDisk(key);
        if (bytes == null) {
            // Cache-only requests may still read local sources, since these need no network.
            if (cacheOnly && !isLocal(url)) {
                throw new IOException("Not cached: " + key);
            }
            bytes = read(url, takeNetworkSlot);
            // Fetched bytes go to disk before decoding, so even bytes that fail to decode are
            // stored.
            writeDisk(key, bytes);
        }
        if (prefetch) {
            // A prefetch stops once the bytes are on disk; it never decodes or fills memory.
            return null;
        }
        bitmap = decode(bytes);
        if (bitmap == null) {
            synchronized (this.undecodable) {
                this.undecodable.put(key, Boolean.TRUE);
            }
            // BitmapFactory returns null for bytes it cannot decode; the key is then remembered so
            // it is not fetched again.
            throw new IOException("Cannot decode " + key);
        }
        if (keepInMemory) {
            this.memory.put(key, bitmap);
        }
        return bitmap;
    }

    private static boolean isLocal(String url) {
        return url.startsWith("data:") || url.startsWith("file:") || url.startsWith("/");
    }

    private byte[] read(String url, boolean takeNetworkSlot) throws IOException {
        if (url.startsWith("data:")) {
            int comma = url.indexOf(',');
            try {
                // Decodes what follows the first comma; without a comma, indexOf gives -1 and the
                // whole URL is decoded.
                return Base64.decode(url.substring(comma + 1), Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                throw new IOException("Bad data URL", e);
            }
        }
        if (url.startsWith("file:") || url.startsWith("/")) {
            return readFully(new FileInputStream(url.startsWith("file:") ? url.substring("file:".length()).replaceFirst("^//", "") : url));
        }
        if (this.fetcher == null) {
            throw new IOException("No image fetcher for " + url);
        }
        boolean slot = takeNetworkSlot && this.networkSlots != null;
        if (slot) {
            // Blocks the caller until one of the maxImageTasks slots is free; interrupts do not
            // end the wait.
            this.networkSlots.acquireUninterruptibly();
        }
        try {
            long start = SystemClock.elapsedRealtime();
            byte[] bytes = this.fetcher.fetch(url);
            if (ImageIoHooks.instance != null) {
                // Duration is measured with elapsedRealtime, which keeps counting through deep
                // sleep and clock changes.
                ImageIoHooks.instance.onImageDownloaded(url, bytes.length, SystemClock.elapsedRealtime() - start);
            }
            return bytes;
        } finally {
            // Released in finally, so a failed fetch still frees its slot.
            if (slot) {
                this.networkSlots.release();
            }
        }
    }

    private byte[] readDisk(String key) {
        if (this.disk == null) {
            return null;
        }
        CacheResult result = this.disk.get(key);
        if (result.value == null) {
            return null;
        }
        try {
            return readFully((InputStream) result.value);
        } catch (IOException e) {
            // A disk entry that cannot be read is treated as a miss and loaded again.
            return null;
        }
    }

    private void writeDisk(String key, byte[] bytes) {
        if (this.disk == null) {
            return;
        }
        CacheOutputStream out = (CacheOutputStream) this.disk.edit(key).value;
        // The disk cache gives no stream when it cannot edit the key; the bytes are then just not
        // stored.
        if (out == null) {
            return;
        }
        try {
            out.write(bytes);
            out.commit();
        } catch (IOException e) {
            // On a failed write the entry is released rather than committed, so no partial image
            // is kept.
            out.release();
        }
    }

    private static byte[] readFully(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closes the stream on success and on failure, whatever the caller passed in.
            StreamUtil.closeQuietly(in);
        }
    }

    @SuppressWarnings("deprecation")
    private Bitmap decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (this.decodeStrategy != BitmapDecodeStrategy.JavaBitmap) {
            options.inPurgeable = true;
            options.inInputShareable = true;
        }
        if (this.decodeStrategy == BitmapDecodeStrategy.NewPurgeableBitmapAggressive) {
            // Only the aggressive strategy asks for 16 bits per pixel, halving the memory of
            // opaque images.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private void deliver(final ImageRequest request, final Bitmap bitmap, final boolean loaded) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is held weakly; once it has been collected, the outcome is dropped.
                ImageLoadListener listener = request.listener != null ? request.listener.get() : null;
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onLoaded(request, bitmap);
                } else {
                    listener.onFailed(request);
                }
            }
        });
    }

    /** The load of one request; requests run before prefetches, then in the order submitted. */
    private final class LoadTask implements Runnable, Comparable<LoadTask> {
        final ImageRequest request;
        final long order;
        volatile boolean cancelled;

        LoadTask(ImageRequest request, long order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public int compareTo(LoadTask other) {
            if (this.request.prefetch != other.request.prefetch) {
                // Prefetches sort after every request; e.g. a prefetch with order 0 runs after a
                // request with order 5 that is still queued.
                return this.request.prefetch ? 1 : -1;
            }
            return Long.compare(this.order, other.order);
        }

        @Override
        public void run() {
            // Covers a task that was already taken from the queue when cancel ran.
            if (this.cancelled) {
                return;
            }
            Bitmap bitmap = null;
            boolean loaded = false;
            try {
                bitmap = load(this.request.url, this.request.getKey(), this.request.cacheOnly, this.request.prefetch,
                        true, !this.request.prefetch);
                // A successful prefetch also counts as loaded, so its listener reaches onLoaded
                // with a null bitmap.
                loaded = true;
                if (this.request.prefetch && this.request.thumbnailUrl != null) {
                    // The thumbnail is cached under its own URL, without a slot and without
                    // decoding; if it fails, loaded stays true.
                    load(this.request.thumbnailUrl, this.request.thumbnailUrl, this.request.cacheOnly, true, false, false);
                }
            } catch (IOException e) {
                // Misses are expected for cache-only requests, so they are not reported.
                if (!this.request.cacheOnly) {
                    ErrorLogger.softReport("image_load_failed", this.request + " " + this.request.source + "/"
                            + this.request.tag + ": " + e.getMessage(), false, 100);
                }
            }
            synchronized (ImageCache.this.pending) {
                List<LoadTask> tasks = ImageCache.this.pending.get(this.request.getKey());
                if (tasks != null) {
                    tasks.remove(this);
                    if (tasks.isEmpty()) {
                        ImageCache.this.pending.remove(this.request.getKey());
                    }
                }
            }
            // Without cancelRunningQueue, a task cancelled while it ran still delivers its
            // outcome.
            if (this.cancelled && ImageCache.this.cancelRunningQueue) {
                return;
            }
            deliver(this.request, bitmap, loaded);
        }
    }
}
