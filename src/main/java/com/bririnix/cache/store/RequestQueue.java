/*
 * Batches and sends network requests for queries. Queries wait in a pending deque until a
 * main-looper message fires 300 ms later and PageLoadHandler dispatches them. Each dispatched
 * request is tracked in an insertion-ordered in-flight map until its callback finishes, and
 * results land in the given store. In delayed mode only the latest query is kept, which debounces
 * typing; otherwise queries added within the window go out together.
 */
package com.bririnix.cache.store;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.cache.model.CacheStatus;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.model.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class RequestQueue<ValueType, ResponseType extends ActivityFeedResponse & PagedResponse<ValueType>> {
    public RequestListener<ValueType, ResponseType> listener;
    /**
     * Queries waiting for the next handler message, oldest first.
     */
    final Deque<String> pending = new ArrayDeque(3);
    /**
     * Requests by query in dispatch order, so iteration meets the oldest first. Entries leave in
     * RequestCallback.onFinish.
     */
    final LinkedHashMap<String, ApiRequest> inFlight = new LinkedHashMap();
    public final Handler handler = new PageLoadHandler(this, Looper.getMainLooper());
    private final TaskScheduler scheduler;
    public final CacheStore<ValueType> store;
    private final Boolean delayed;

    public RequestQueue(TaskScheduler scheduler, CacheStore<ValueType> store) {
        this(scheduler, store, false);
    }

    public RequestQueue(TaskScheduler scheduler, CacheStore<ValueType> store, boolean delayed) {
        this.scheduler = scheduler;
        this.store = store;
        this.delayed = delayed;
    }

    public final void enqueue(String query) {
        // Queries already in flight or cached as COMPLETE are not requested again.
        if (!this.inFlight.containsKey(query) && this.store.get(query).status != CacheStatus.COMPLETE) {
            if (!this.pending.contains(query)) {
                if (this.delayed) {
                    // Only the latest query is kept; the dispatch is debounced
                    this.handler.removeMessages(1);
                    // For example, typing c, ca and cat less than 300 ms apart leaves only cat
                    // pending, sent 300 ms after the last keystroke.
                    this.pending.clear();
                    this.pending.add(query);
                    this.handler.sendEmptyMessageDelayed(1, 300L);
                } else {
                    this.pending.add(query);
                    // The first query starts the 300 ms window, and later ones join it without
                    // pushing it back.
                    if (!this.handler.hasMessages(1)) {
                        this.handler.sendEmptyMessageDelayed(1, 300L);
                    }
                }
            }

        }
    }

    public final boolean hasPending() {
        return !this.inFlight.isEmpty() || !this.pending.isEmpty();
    }

    public final void cancelAll() {
        this.store.clear();
        this.pending.clear();
        // Cancelled requests are not removed from inFlight here.
        Iterator iterator = this.inFlight.values().iterator();

        while(iterator.hasNext()) {
            ((ApiRequest)iterator.next()).info.cancelToken.cancel();
        }

    }

    public final void prefetch(String query) {
        // Unlike enqueue, this ignores the cache and the delayed mode and never clears pending.
        if (!this.inFlight.containsKey(query) && !this.pending.contains(query)) {
            this.pending.add(query);
            if (!this.handler.hasMessages(1)) {
                this.handler.sendEmptyMessageDelayed(1, 300L);
            }

        }
    }

    public final void dispatch(String query) {
        int maxCount = AccessExperiments.searchKeepAliveCounts.get().intValue();
        // A count of -1 turns the limit off.
        if (maxCount != -1) {
            // Cancel the oldest in-flight requests beyond the allowed count
            maxCount = this.inFlight.size() - maxCount;
            // For example, 5 in flight with a count of 2 cancels the 3 oldest. The new request is
            // added after trimming, so up to count plus one uncancelled requests can remain.
            Iterator iterator = this.inFlight.values().iterator();

            while(true) {
                if (!iterator.hasNext()) {
                    break;
                }

                ApiRequest request = (ApiRequest) iterator.next();
                if (maxCount <= 0) {
                    break;
                }
                request.info.cancelToken.cancel();
                --maxCount;
            }
        }

        // A null query only trims. Otherwise listener must be set, which PageLoadHandler checks
        // before calling.
        if (query != null) {
            ApiRequest request = (ApiRequest)this.listener.createRequest(query);
            this.inFlight.put(query, request);
            // The callback is set before the request is scheduled, so it is in place when the
            // request runs.
            request.callback = new RequestCallback(this, query);
            if (this.scheduler != null) {
                this.scheduler.schedule(request);
            } else {
                // Without a scheduler, the request goes to the executor returned by
                // BackgroundExecutors.get().
                AnalyticsPoster.schedule(request, BackgroundExecutors.get());
            }
        }

    }
}
