package com.bririnix.canvas.cache;

import com.bririnix.canvas.OverlayController;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.graphql.facebook.CanvasData;

import java.lang.ref.WeakReference;

/**
 * Ends one canvas load, on the thread that ran it: the data goes into the cache and is bound into
 * every screen waiting for it; after a failure the load is dropped, so a later request fetches
 * again, and the waiting canvas screens offer a retry.
 */
final class CanvasPolicyCallback extends ApiCallback<CanvasData> {
    final CanvasDataCache cache;
    final CanvasLoadRequest request;

    CanvasPolicyCallback(CanvasDataCache cache, CanvasLoadRequest request) {
        this.cache = cache;
        this.request = request;
    }

    @Override
    public final void onSuccessInBackground(CanvasData data) {
        if (data == null) {
            onFailInBackground(new ApiError<CanvasData>(new IllegalStateException("No canvas data for " + this.request.canvasId)));
            return;
        }
        CanvasLoadRequest pending;
        synchronized (this.cache.lock) {
            this.cache.dataCache.put(this.request.canvasId, data);
            pending = this.cache.pendingRequests.remove(this.request.canvasId);
        }
        this.cache.dispatchCallbacks(pending != null ? pending : this.request);
    }

    @Override
    public final void onFailInBackground(ApiError<CanvasData> error) {
        CanvasLoadRequest pending;
        synchronized (this.cache.lock) {
            pending = this.cache.pendingRequests.remove(this.request.canvasId);
        }
        for (WeakReference<CanvasListener> reference : (pending != null ? pending : this.request).listeners) {
            final CanvasListener listener = reference.get();
            if (listener instanceof OverlayController) {
                CanvasDataCache.runOnMainThread(this.cache, new Runnable() {
                    @Override
                    public void run() {
                        ((OverlayController) listener).onLoadFailed();
                    }
                });
            }
        }
    }
}
