/*
 * Passes the outcome of each HTTP exchange to the registered listeners through the one shared
 * instance. A response first feeds its content length and duration to BandwidthEstimate, then
 * reaches each listener in the order they were added. A failure reaches only the listeners.
 */
package com.dalnera.common.network.events;

import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.net.http.Request;
import com.dalnera.common.net.http.RequestOptions;
import com.dalnera.common.network.api.BandwidthEstimate;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners about every HTTP exchange that HttpClient makes, on the thread that made it,
 * and keeps the bandwidth estimate up to date.
 */
public final class NetworkEventDispatcher {
    /** Told of each exchange; both methods do nothing unless overridden. */
    public interface Listener {
        default void onResponse(Request request, RequestOptions options, HttpResponse response, long durationMs) {
        }

        default void onFailure(Request request, RequestOptions options, IOException error) {
        }
    }

    private static final NetworkEventDispatcher instance = new NetworkEventDispatcher();

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback, and the
     * loop in progress goes on over the list as it was when it began.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static NetworkEventDispatcher getInstance() {
        return instance;
    }

    public final void addListener(Listener listener) {
        // Adding an equal listener again keeps a single entry, so no listener is called twice for
        // one exchange.
        this.listeners.addIfAbsent(listener);
    }

    public final void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public final void onResponse(Request request, RequestOptions options, HttpResponse response, long durationMs) {
        BandwidthEstimate.record(response.getContentLength(), durationMs);
        for (Listener listener : this.listeners) {
            listener.onResponse(request, options, response, durationMs);
        }
    }

    public final void onFailure(Request request, RequestOptions options, IOException error) {
        for (Listener listener : this.listeners) {
            listener.onFailure(request, options, error);
        }
    }
}
