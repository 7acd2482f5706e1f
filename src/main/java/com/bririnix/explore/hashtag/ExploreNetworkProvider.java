/*
 * Hands out one FeedLoader per network id. Each loader is created on first request, and later
 * calls with the same id return that same instance. Every loader is built from the module name,
 * LoaderHelper and main-looper Handler made in the constructor, so all of them share one
 * LoaderHelper.
 */
package com.bririnix.explore.hashtag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;

import com.bririnix.feed.prefetch.FeedLoader;
import com.dalnera.common.loader.LoaderHelper;

import java.util.HashMap;
import java.util.Map;

public final class ExploreNetworkProvider {
    public final String moduleName;
    public final Map<String, FeedLoader> networkCache;
    public final LoaderHelper requestQueue;
    public final Handler mainHandler;

    public ExploreNetworkProvider(Context context, String moduleName,
            LoaderManager fragmentManager) {
        this.networkCache = new HashMap();
        this.moduleName = moduleName;
        this.requestQueue = new LoaderHelper(context, fragmentManager);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /** The loader of a topic cluster: the network kept under the cluster's id. */
    public final FeedLoader getCluster(String clusterId) {
        return getNetwork(clusterId);
    }

    /**
     * A null id is filed under the fixed key default_network_id, so every null-id caller gets one
     * shared loader. The lookup and insert run under a lock on the map, so two threads asking for
     * the same new id cannot each create a loader.
     */
    public final FeedLoader getNetwork(String id) {
        if (id == null) {
            id = "default_network_id";
        }

        synchronized (this.networkCache) {
            FeedLoader loader;

            if (this.networkCache.containsKey(id)) {
                loader = this.networkCache.get(id);
            } else {
                loader = new FeedLoader(
                        this.moduleName, this.requestQueue, this.mainHandler, null, false);
                this.networkCache.put(id, loader);
            }

            return loader;
        }
    }
}
