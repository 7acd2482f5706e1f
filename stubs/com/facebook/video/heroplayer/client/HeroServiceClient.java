package com.facebook.video.heroplayer.client;

import com.facebook.video.heroplayer.ipc.v;

import android.content.Context;
import android.os.ResultReceiver;
import android.util.Log;

import com.facebook.video.heroplayer.b.d;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the video player service client (com.facebook.video.heroplayer.client.HeroServiceClient),
 * outside code that no registry serves; the video player service itself is not part of this build. The client (d) holds no service: a is null, and the
 * quarantined connection (b.a) gives none either; its listeners (c) are kept for one.
 */
public final class HeroServiceClient {
    public static final HeroServiceClient d = new HeroServiceClient();

    /** The connected service, or null. */
    public volatile v a;
    /** The connection to the service that runs in the quarantined process. */
    public final Quarantined b = new Quarantined();
    /** The listeners of the client's connection. */
    public final List<k> c = new CopyOnWriteArrayList<>();

    /** The flags, configuration and result receiver of the last start (a), kept for a service. */
    public volatile Map<String, String> e;
    public volatile d f;
    public volatile ResultReceiver g;

    private HeroServiceClient() {
    }

    /**
     * Starts the service with these flags and configuration; its prefetch results go to receiver.
     * No service is available here: they are kept, and a stays null.
     */
    public void a(Context context, Map<String, String> flags, d config, ResultReceiver receiver) {
        this.e = flags;
        this.f = config;
        this.g = receiver;
        Log.w("HeroServiceClient", "Video player service not available");
    }

    /** The connection to the quarantined service (a). */
    public static final class Quarantined {
        public final Binding a = new Binding();
    }

    /** A binding to a service process. */
    public static final class Binding {
        /** The bound service, or null while none is bound. */
        public v a() {
            return null;
        }
    }
}
