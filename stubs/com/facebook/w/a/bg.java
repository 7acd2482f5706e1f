package com.facebook.w.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.video.common.livestreaming.e;
import com.facebook.xanalytics.XAnalyticsAdapterHolder;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the RTMP streaming engine's older streamer (com.facebook.w.a.bg), the maker's own
 * streaming code that no registry serves; the engine is not rebuilt. Its steps are messages to
 * handler d on the given looper (0 prepare, 7 initialize, 1 start): the session is prepared (the
 * prepare watcher f_3 is told the stream's size), initialized (the session listener e_3 is told
 * the size; there are no outputs to draw to) and started, but no video is encoded or sent: its
 * stats (D()) report "Live streaming not available". b is the audio input, c the state. Stopping
 * reports the stop. When the config asks for a DVR copy (q), starting has the given DvrMuxer name
 * its file and records it there; no video is encoded, so the copy is empty (f() gives it, F() tells
 * whether it exists).
 */
public final class bg implements bi {
    /** The audio input of the stream; c() stops it. */
    public static final class AudioInput {
        volatile boolean stopped;

        public void c() {
            stopped = true;
        }
    }

    public final Handler d;
    public final AudioInput b = new AudioInput();
    public volatile String c = "IDLE";
    public volatile bb e_3;
    public volatile Object f_3;
    private final com.facebook.w.a.b.b config;
    private final Object dvrMuxer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean muted;

    public bg(com.facebook.w.a.b.b config, Object resizer, Looper looper, XAnalyticsAdapterHolder analytics, Object dvrMuxer, boolean reportAbrStats) {
        this.config = config;
        this.dvrMuxer = dvrMuxer;
        this.d = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        c = "PREPARED";
                        final bb watcher = (bb) f_3;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                watcher.a(size());
                            }
                        });
                        break;
                    case 7:
                        c = "INITIALIZED";
                        post(new Runnable() {
                            @Override
                            public void run() {
                                e_3.a(size());
                            }
                        });
                        break;
                    case 1:
                        c = "STREAMING";
                        record();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                e_3.b();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void a(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void E() {
        c = "RELEASED";
    }

    @Override
    public void d(boolean seal) {
        c = "STOPPED";
        post(new Runnable() {
            @Override
            public void run() {
                e_3.c();
            }
        });
    }

    @Override
    public void b(boolean seal) {
        c = "STOPPED";
        final boolean dvr = config.q;
        post(new Runnable() {
            @Override
            public void run() {
                e_3.a(dvr, null);
            }
        });
    }

    /** Nothing is streamed, so there are no stats to refresh. */
    @Override
    public void c(boolean includeStats) {
    }

    @Override
    public Object D() {
        return "Live streaming not available";
    }

    /** The size of the stream the config asks for. */
    private android.util.Pair<Integer, Integer> size() {
        return new android.util.Pair<>(config.u, config.v);
    }

    @Override
    public List<e> G() {
        return Collections.emptyList();
    }

    /** The DVR copy's file, once recording started. */
    private java.io.File recording() {
        return dvrMuxer instanceof com.bririnix.video.live.streaming.controller.DvrMuxer
                ? ((com.bririnix.video.live.streaming.controller.DvrMuxer) dvrMuxer).outputFile : null;
    }

    /** Starts the DVR copy, when the config asks for one. */
    private void record() {
        if (!config.q || !(dvrMuxer instanceof com.bririnix.video.live.streaming.controller.DvrMuxer)) {
            return;
        }
        ((com.bririnix.video.live.streaming.controller.DvrMuxer) dvrMuxer).prepareOutputFile();
        try {
            java.io.File file = recording();
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (java.io.IOException e) {
            ((com.bririnix.video.live.streaming.controller.DvrMuxer) dvrMuxer).error = e;
        }
    }

    @Override
    public boolean F() {
        return recording() != null && recording().exists();
    }

    @Override
    public java.io.File f() {
        return F() ? recording() : null;
    }

    /** Hands an event to the session listener on the main thread, if one is set. */
    private void post(final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e_3 != null) {
                    event.run();
                }
            }
        });
    }
}
