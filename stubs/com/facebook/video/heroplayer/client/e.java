package com.facebook.video.heroplayer.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import com.facebook.video.heroplayer.b.d;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the video player client (com.facebook.video.heroplayer.client.e), outside code that
 * no registry serves; the video player service itself is not part of this build. Commands are sent
 * as messages to its handler c (1 load source, 2 play, 3 pause, 4 seek, 5 volume, 6 set surface, 7 release surface,
 * 8 release, 14 reset). No player is made here: f (the service's player id) stays 0, so the state
 * g is never read, and a surface release (7) completes at once by running its callback.
 */
public final class e {
    /** The sequence of seeks, shared by every client. */
    public static final AtomicLong a = new AtomicLong();

    /** The player's configuration. */
    public final d b;
    /** The handler that carries the commands to the player. */
    public final Handler c;
    /** The clock of the real-time position. */
    public final Clock d_3;
    /** The lock a caller waits on for a surface release. */
    public final Object e_3 = new Object();
    /** The service's id of the player, 0 while there is none. */
    public volatile long f;
    /** The player's last state as the service reported it. */
    public final AtomicReference<State> g = new AtomicReference<>(new State());
    /** The last seek: position (h), sequence number (i) and time (j). */
    public long h;
    public long i;
    public long j;

    private final f listener;

    public e(Looper looper, f listener, d config) {
        this.b = config;
        this.listener = listener;
        this.c = new Handler(looper) {
            @Override
            public void handleMessage(Message message) {
                e.this.handle(message);
            }
        };
        this.d_3 = new Clock(this);
    }

    /** Logs a command, as String.format(format, args). */
    public void a(String format, Object... args) {
        Log.d("HeroPlayer", String.format(format, args));
    }

    /** The playback position in milliseconds, 0 while there is no player. */
    public long a() {
        return f != 0L ? g.get().d : 0L;
    }

    /** The live position in milliseconds, 0 while there is no player. */
    public long b() {
        return f != 0L ? g.get().o + g.get().d : 0L;
    }

    private void handle(Message message) {
        switch (message.what) {
            case 7:
                // The surface is let go at once, as no player holds it.
                Object callback = ((Pair) message.obj).second;
                if (callback instanceof Runnable) {
                    ((Runnable) callback).run();
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 14:
                if (f == 0L) {
                    Log.w("HeroPlayer", "Video player service not available (command " + message.what + ")");
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown command " + message.what);
        }
    }

    /**
     * A state of the player: prepared (b), position (d), duration (e), buffered position (h) and
     * end (i), and the live edge's offset (o), in milliseconds, with the time it was taken (t).
     */
    public static final class State {
        public boolean b;
        public long d;
        public long e = -1L;
        public long h;
        public long i;
        public long o;
        public long t = SystemClock.elapsedRealtime();
    }

    /** The real-time position: the reported position moved on by the time since, while playing. */
    public static final class Clock {
        private final e client;

        Clock(e client) {
            this.client = client;
        }

        public long d() {
            if (client.f == 0L) {
                return 0L;
            }
            State state = client.g.get();
            return state.b ? state.d + (SystemClock.elapsedRealtime() - state.t) : state.d;
        }
    }
}
