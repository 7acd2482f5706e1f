package com.dalnera.util.warmup;

import android.os.Process;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Work done once at start, on a low-priority background thread, so that the first screens do not
 * pay for it: the JSON parser's classes and symbol tables are loaded by parsing a small reply.
 */
public final class WarmupTasks {
    private static boolean started;

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    JsonParser parser = JsonFactories.factory.createParser("{\"status\":\"ok\",\"items\":[{\"pk\":1}]}");
                    while (parser.nextToken() != null) {
                        parser.getCurrentName();
                    }
                    parser.close();
                } catch (IOException ignored) {
                    // nothing to warm up then
                }
            }
        }, "WarmupTasks");
        thread.start();
    }
}
