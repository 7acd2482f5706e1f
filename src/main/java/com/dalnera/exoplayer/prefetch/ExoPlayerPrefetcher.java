package com.dalnera.exoplayer.prefetch;

import android.content.Context;
import android.os.RemoteException;

import com.dalnera.exoplayer.ipc.ParcelablePrefetchRequest;
import com.dalnera.exoplayer.ipc.PlayerServiceApi;
import com.dalnera.exoplayer.service.PlayerServiceConnector;

import java.util.ArrayList;
import java.util.List;

/**
 * Warms the video player service when the app first goes idle: binds it, and hands it the
 * prefetch requests queued in config (each once) when it is bound.
 */
public final class ExoPlayerPrefetcher {
    public static final ExoPlayerPrefetcher instance = new ExoPlayerPrefetcher();

    /** The prefetch requests waiting for the player service. */
    public final List<ParcelablePrefetchRequest> config = new ArrayList<>();

    private ExoPlayerPrefetcher() {
    }

    /**
     * Sends the queued requests to the bound service; binds it first when it is not bound, in
     * which case the requests wait for the next call.
     */
    public static void prefetch(Context context, List<ParcelablePrefetchRequest> requests) {
        PlayerServiceApi service = PlayerServiceConnector.instance.service;
        if (service == null) {
            PlayerServiceConnector.bind(context, PlayerServiceConnector.instance.connection);
            return;
        }
        synchronized (requests) {
            try {
                while (!requests.isEmpty()) {
                    service.prefetch(requests.get(0));
                    requests.remove(0);
                }
            } catch (RemoteException e) {
                PlayerServiceConnector.instance.service = null;
            }
        }
    }
}
