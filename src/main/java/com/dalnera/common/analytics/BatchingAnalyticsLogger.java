package com.dalnera.common.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The batching both upload loggers (HTTP and Analytics2) share: events are gathered in a batch,
 * which is written as one JSON object (the subclass's app, device and user fields, "seq", "time"
 * and the events in "data") and sent once shouldUpload says so or on flush. Uploads run one at a
 * time on the logger's own thread. A batch that cannot be sent is kept in BatchFileStore.instance,
 * when there is one, and sent again before the next batch.
 */
public abstract class BatchingAnalyticsLogger extends AnalyticsLogger {
    private static final JsonFactory JSON = new JsonFactory();

    private final ExecutorService uploadThread = Executors.newSingleThreadExecutor();
    private List<AnalyticsEvent> batch = new ArrayList<>();
    private int sequence;

    /** True when a batch of pendingEvents events is to be sent now. */
    protected abstract boolean shouldUpload(int pendingEvents, boolean immediately);

    /** Sends one batch; true when the host accepted it. */
    protected abstract boolean send(String message);

    /** Writes the batch's app, device and user fields. */
    protected abstract void writeHeader(JsonGenerator generator) throws IOException;

    @Override
    protected void write(AnalyticsEvent event, boolean immediately) {
        boolean upload;
        synchronized (this) {
            this.batch.add(event);
            upload = shouldUpload(this.batch.size(), immediately);
        }
        if (upload) {
            flush();
        }
    }

    @Override
    public void flush() {
        final List<AnalyticsEvent> events;
        final int seq;
        synchronized (this) {
            events = this.batch;
            this.batch = new ArrayList<>();
            seq = this.sequence++;
        }
        this.uploadThread.execute(new Runnable() {
            @Override
            public void run() {
                uploadStored();
                if (!events.isEmpty()) {
                    upload(events, seq);
                }
            }
        });
    }

    private void upload(List<AnalyticsEvent> events, int seq) {
        String message;
        try {
            message = toJson(events, seq);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write an analytics batch", e);
        }
        if (!send(message) && BatchFileStore.instance != null) {
            try {
                BatchFileStore.instance.write(message);
            } catch (IOException e) {
                // The batch is lost when it can neither be sent nor stored.
            }
        }
    }

    /** Sends the batches kept from earlier failed uploads, oldest first, until one fails. */
    private void uploadStored() {
        BatchFileStore store = BatchFileStore.instance;
        if (store == null) {
            return;
        }
        for (File file : store.list()) {
            try {
                if (!send(store.read(file))) {
                    return;
                }
            } catch (IOException e) {
                // An unreadable batch is dropped.
            }
            file.delete();
        }
    }

    String toJson(List<AnalyticsEvent> events, int seq) throws IOException {
        StringWriter out = new StringWriter();
        JsonGenerator generator = JSON.createGenerator(out);
        generator.writeStartObject();
        writeHeader(generator);
        generator.writeNumberField("seq", seq);
        generator.writeNumberField("time", System.currentTimeMillis() / 1000.0);
        generator.writeFieldName("data");
        generator.writeStartArray();
        for (AnalyticsEvent event : events) {
            event.writeJson(generator);
        }
        generator.writeEndArray();
        generator.writeEndObject();
        generator.close();
        return out.toString();
    }
}
