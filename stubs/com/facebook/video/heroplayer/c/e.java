package com.facebook.video.heroplayer.c;

import java.util.concurrent.Executor;

/**
 * Stand-in for the video player's local socket proxy (com.facebook.video.heroplayer.c.e), outside
 * code that no registry serves; the video player service itself is not part of this build. One
 * proxy per process (a()); it holds its cache configuration (a), the executor for its work (b),
 * whether it runs (c) and its socket's name (d). Its runnable b finds no streaming here.
 */
public final class e {
    private static final e INSTANCE = new e();

    /** The cache configuration handed to the proxy. */
    public volatile Object a;
    public volatile Executor b;
    /** True while the proxy serves. */
    public volatile boolean c;
    /** The name of the proxy's socket. */
    public volatile String d;

    private e() {
    }

    public static e a() {
        return INSTANCE;
    }
}
