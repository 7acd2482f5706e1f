package com.dalnera.creation.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a batch of asset parts one after another on its own thread. Each part that arrives
 * tells its own listener (h.j); when the whole batch has been tried the batch listener c is told
 * once. a_3 is the running thread, null while idle, so owners do not start a batch twice.
 */
public class c {
    final a logger;
    final List<h> parts = new ArrayList<>();
    public d c;
    public volatile Thread a_3;

    public c(a logger) {
        this.logger = logger;
    }

    /** Sets the parts of the next batch. */
    public synchronized void a(List<h> downloads) {
        this.parts.clear();
        this.parts.addAll(downloads);
    }

    /** Starts the batch unless one is running. */
    public synchronized void a() {
        if (this.a_3 != null) {
            return;
        }
        final List<h> batch = new ArrayList<>(this.parts);
        final d listener = this.c;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                int failed = 0;
                for (h part : batch) {
                    if (e.a(logger, part)) {
                        if (part.j != null) {
                            part.j.a();
                        }
                    } else {
                        failed++;
                    }
                }
                logger.a("finish", null, System.currentTimeMillis() - start,
                        failed == 0 ? null : failed + " of " + batch.size() + " failed");
                synchronized (c.this) {
                    a_3 = null;
                }
                if (listener != null) {
                    listener.a();
                }
            }
        }, "camera-asset-download");
        this.a_3 = thread;
        thread.start();
    }
}
