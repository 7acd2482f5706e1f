/*
 * Keeps fetched canvas data in a process-wide LRU map keyed by canvas id, together with the
 * requests still in flight. Once data is present, dispatchCallbacks starts one BindCanvasRunnable
 * for each listener that is still alive.
 */
package com.bririnix.canvas.cache;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.dalnera.common.base.collect.ConcurrentMapBuilder;
import com.dalnera.graphql.facebook.CanvasData;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentMap;

public class CanvasDataCache {
    private static final Class<?> logClass = CanvasDataCache.class;
    /**
     * The only instance; the constructor is private.
     */
    public static final CanvasDataCache INSTANCE = new CanvasDataCache();

    public final CanvasData getData(String canvasId) {
        return canvasId == null ? null : this.dataCache.get(canvasId);
    }

    final Object lock = new Object();
    /**
     * Holds at most 64 entries before the least recently used is evicted.
     */
    public final LruCache<String, CanvasData> dataCache = new LruCache(64);
    /**
     * Maps each canvas id to the one request loading it; CanvasLoadRequest reads and writes it
     * under lock.
     */
    public final ConcurrentMap<String, CanvasLoadRequest> pendingRequests = new ConcurrentMapBuilder().build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CanvasDataCache() {
    }

    /**
     * Listeners whose referents were collected are skipped.
     */
    public final void dispatchCallbacks(CanvasLoadRequest canvasLoadRequest) {
        Iterator<WeakReference<CanvasListener>> it = canvasLoadRequest.listeners.iterator();
        while (it.hasNext()) {
            WeakReference<CanvasListener> reference = it.next();
            if (reference.get() != null) {
                runOnMainThread(this, new BindCanvasRunnable(this, reference, canvasLoadRequest));
            }
        }
    }

    public static void runOnMainThread(CanvasDataCache canvasDataCache, Runnable runnable) {
        // On the main thread the runnable runs at once; otherwise it is passed, with the
        // main-looper handler, to the call below.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            com.facebook.tools.dextr.runtime.a.e.a(canvasDataCache.mainHandler, runnable, 691307832);
        }
    }
}
