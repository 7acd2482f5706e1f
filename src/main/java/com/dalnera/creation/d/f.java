package com.dalnera.creation.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads asset parts as they are handed in, one at a time in the order given; each part's
 * listener (h.j) is told once it has arrived.
 */
public class f {
    final a logger;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public f(a logger) {
        this.logger = logger;
    }

    /** Queues the part. */
    public void a(final h part) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (e.a(logger, part) && part.j != null) {
                    part.j.a();
                }
            }
        });
    }
}
