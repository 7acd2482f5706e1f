/*
 * Starts or joins the load of one canvas. load() serves data already in the cache at once;
 * otherwise it makes this request the single pending one for the id and sends a GraphQL query on
 * the background executor, or adds its listeners to a request already pending for that id.
 */
package com.bririnix.canvas.cache;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.graphql.facebook.CanvasPolicyQuery;
import com.dalnera.graphql.request.GraphQLRequestBuilder;
import com.dalnera.graphql.request.GraphQLTarget;
import com.dalnera.service.session.UserSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CanvasLoadRequest {
    public final String canvasId;
    final List<WeakReference<CanvasListener>> listeners;
    final boolean bypassCache;
    final int maxItems;
    final int pageSize;
    final UserSession session;

    public CanvasLoadRequest(CanvasLoadParams canvasLoadParams) {
        this.canvasId = canvasLoadParams.canvasId;
        this.listeners = new ArrayList();
        // With no canvas given, the request starts with no listeners.
        if (canvasLoadParams.canvas != null) {
            this.listeners.add(new WeakReference(canvasLoadParams.canvas));
        }
        this.bypassCache = canvasLoadParams.bypassCache;
        this.maxItems = canvasLoadParams.height;
        this.pageSize = canvasLoadParams.width;
        this.session = canvasLoadParams.session;
    }

    public final void load() {
        CanvasDataCache instance = CanvasDataCache.INSTANCE;
        // Bypassing drops the cached entry, so the check below always falls through to a network
        // load.
        if (this.bypassCache) {
            instance.dataCache.remove(this.canvasId);
        }
        if (instance.dataCache.get(this.canvasId) != null) {
            instance.dispatchCallbacks(this);
            Boolean.valueOf(this.bypassCache);
        } else {
            Boolean.valueOf(this.bypassCache);
            // The lock makes the pending lookup and the put one step, so two concurrent loads of
            // the same id cannot both send a query.
            synchronized (instance.lock) {
                CanvasLoadRequest canvasLoadRequest = instance.pendingRequests.get(this.canvasId);
                if (canvasLoadRequest == null) {
                    instance.pendingRequests.put(this.canvasId, this);
                    // Query parameters are passed as a JSON object keyed by parameter number
                    String format = StringUtils.format("{\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\"}", new Object[]{"0", this.canvasId, "1", "100", "3", Integer.valueOf(this.maxItems), "2", Integer.valueOf(this.pageSize)});
                    CanvasPolicyQuery query = new CanvasPolicyQuery(format);
                    GraphQLRequestBuilder builder = new GraphQLRequestBuilder<>().setQuery(query);
                    builder.name = "canvas_policy";
                    builder.session = this.session;
                    ApiRequest apiRequest = builder.build(GraphQLTarget.ADS);
                    apiRequest.callback = new CanvasPolicyCallback(instance, this);
                    BackgroundExecutor.get().execute(com.facebook.tools.dextr.runtime.a.d.a(new CanvasLoadTask(instance, apiRequest), -885064710));
                } else {
                    // This request's listeners join the pending request's list, which
                    // dispatchCallbacks walks.
                    canvasLoadRequest.listeners.addAll(this.listeners);
                }
            }
        }
    }
}
