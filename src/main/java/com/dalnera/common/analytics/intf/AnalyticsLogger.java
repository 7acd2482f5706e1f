package com.dalnera.common.analytics.intf;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs analytics events. getInstance() is the app's logger, which hands each event to the logger
 * installed in AnalyticsLoggerHolder (the HTTP or the Analytics2 logger); the installed logger tells
 * its listeners and stores the event for upload.
 */
public abstract class AnalyticsLogger {
    /** How many of the latest events the debug event log keeps. */
    static final int EVENT_STORE_SIZE = 500;

    /** The latest events logged in this process, oldest first, for the debug event log. */
    public final List<AnalyticsEvent> eventStore = Collections.synchronizedList(new ArrayList<AnalyticsEvent>());
    private final List<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<EditText, EditCounter> editCounters = new WeakHashMap<>();

    public static AnalyticsLogger getInstance() {
        return ForwardingAnalyticsLogger.getInstance();
    }

    public final void addListener(AnalyticsListener listener) {
        this.listeners.add(listener);
    }

    public final void log(AnalyticsEvent event) {
        record(event);
        deliver(event, false);
    }

    public final void logEvent(AnalyticsEvent event) {
        log(event);
    }

    public final void reportEvent(AnalyticsEvent event) {
        log(event);
    }

    public final void report(AnalyticsEvent event) {
        log(event);
    }

    public final void logESEvent(AnalyticsEvent event) {
        log(event);
    }

    /** Logs the event and uploads it without waiting for the batch to fill. */
    public final void logEventImmediately(AnalyticsEvent event) {
        record(event);
        deliver(event, true);
    }

    private void record(AnalyticsEvent event) {
        synchronized (this.eventStore) {
            this.eventStore.add(event);
            if (this.eventStore.size() > EVENT_STORE_SIZE) {
                this.eventStore.remove(0);
            }
        }
    }

    /** Tells the listeners and writes the event; the event store is left to the caller. */
    void deliver(AnalyticsEvent event, boolean immediately) {
        for (AnalyticsListener listener : this.listeners) {
            listener.onEvent(event);
        }
        write(event, immediately);
    }

    /** Stores the event for upload, or uploads it at once when immediately is set. */
    protected abstract void write(AnalyticsEvent event, boolean immediately);

    /** Uploads every event written so far. */
    public abstract void flush();

    /**
     * Starts counting the edits the user makes in the field. unregister stops it and logs one
     * "text_field_edits" event when there were any.
     */
    public final void register(EditText editText) {
        synchronized (this.editCounters) {
            if (this.editCounters.containsKey(editText)) {
                return;
            }
            EditCounter counter = new EditCounter();
            this.editCounters.put(editText, counter);
            editText.addTextChangedListener(counter);
        }
    }

    public final void unregister(EditText editText) {
        EditCounter counter;
        synchronized (this.editCounters) {
            counter = this.editCounters.remove(editText);
        }
        if (counter == null) {
            return;
        }
        editText.removeTextChangedListener(counter);
        if (counter.edits > 0) {
            log(AnalyticsEvent.obtain("text_field_edits", (String) null)
                    .addInt("edits", counter.edits)
                    .addInt("length", editText.length()));
        }
    }

    private static final class EditCounter implements TextWatcher {
        int edits;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.edits++;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
