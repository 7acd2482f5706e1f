package com.bririnix.perf.cache;

import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The event log of a disk cache: what was added to and removed from it (CacheEvent), kept in
 * memory, appended to an index file in the cache's directory when the logs are reported (the app
 * goes to the background), and compacted once the file passes trimThreshold lines. The index of
 * the live keys is read in the background when the logger is made. Events beyond MAX_BUFFERED
 * between two reports are lost and counted.
 */
public class CacheLogger {
    static final int MAX_BUFFERED = 1000;

    public final File indexFile;
    public final int trimThreshold;
    /** Events dropped because the buffer was full; reported and reset after each flush. */
    public final AtomicInteger lostEventCount = new AtomicInteger();
    volatile CacheIndex index;
    volatile boolean indexLoaded;
    private final List<CacheEvent> buffer = new ArrayList<>();

    public CacheLogger(File directory, String name, int trimThreshold) {
        directory.mkdirs();
        this.indexFile = new File(directory, name + ".cachelog");
        this.trimThreshold = trimThreshold;
        BackgroundExecutors.getDefault().execute(new CacheIndexLoadTask(this));
    }

    /** Records one event: action 0 adds the key, any other action removes it. */
    public void logEvent(String key, int action, int valueSize, String source, long cost) {
        CacheEvent event = new CacheEvent(key, action, valueSize, source, cost);
        synchronized (this.buffer) {
            if (this.buffer.size() >= MAX_BUFFERED) {
                this.lostEventCount.incrementAndGet();
                return;
            }
            this.buffer.add(event);
        }
        CacheIndex loaded = this.index;
        if (this.indexLoaded && loaded != null) {
            loaded.applyEvent(event);
        }
    }

    /** Hands the buffered events to the background: appended, compacted, losses reported. */
    public void reportLogs() throws IOException {
        List<CacheEvent> events;
        synchronized (this.buffer) {
            events = new ArrayList<>(this.buffer);
            this.buffer.clear();
        }
        if (!this.indexFile.getParentFile().isDirectory()) {
            throw new IOException("No cache directory " + this.indexFile.getParent());
        }
        BackgroundExecutors.getDefault().execute(new CacheFlushAndReportTask(this, events));
    }

    /** Appends the events to the cache's index file, one line each. */
    static void appendEvents(CacheLogger cache, List entries) {
        if (entries.isEmpty()) {
            return;
        }
        Writer writer = null;
        try {
            writer = new FileWriter(cache.indexFile, true);
            for (Object entry : entries) {
                writer.write(toLine((CacheEvent) entry));
            }
        } catch (IOException e) {
            cache.lostEventCount.addAndGet(entries.size());
            ErrorLogger.getInstance().report("IgCacheLoggerImpl", "Could not append cache events: " + e.getMessage(), false, 1000);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The stored form that CacheEvent(String) reads back: six fields separated by '@'. */
    static String toLine(CacheEvent event) {
        return event.key + "@" + event.action + "@" + event.valueSize + "@" + event.source + "@" + event.cost
                + "@" + event.timestamp + CacheEvent.LINE_SEPARATOR;
    }
}
