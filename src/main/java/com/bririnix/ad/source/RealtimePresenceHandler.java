/*
 * Accepts realtime messages on one topic and sub-topic and parses each payload into a
 * PresenceEvent. Events that carry a presence go to the background executor as a
 * PresenceUpdateEvent bound to the store, and IO errors are caught and reported instead of thrown.
 */
package com.bririnix.ad.source;

import com.fasterxml.jackson.core.JsonParser;
import com.bririnix.ad.model.PresenceEvent;
import com.bririnix.ad.model.PresenceEventParser;
import com.bririnix.ad.store.PresenceStore;
import com.bririnix.ad.store.PresenceUpdateEvent;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.json.JsonFactories;

import java.io.IOException;

/**
 * Implements the RealtimeEventHandler interface for presence.
 * Receives events via the realtime subscription and writes them to PresenceStore.
 */
public final class RealtimePresenceHandler extends RealtimeEventHandler {

    private final PresenceStore store;

    public RealtimePresenceHandler(PresenceStore store) {
        this.store = store;
    }

    /**
     * See com.bririnix.realtimeclient.RealtimeEventHandler.canHandleRealtimeEvent.
     */
    @Override
    public final boolean canHandleRealtimeEvent(String topic, String subTopic) {
        // Returns true only for this exact topic and sub-topic pair.
        return "/ig_realtime_sub".equals(topic) && "17846944882223835".equals(subTopic);
    }

    /**
     * See com.bririnix.realtimeclient.RealtimeEventHandler.onRealtimeEventPayload.
     */
    @Override
    public final void onRealtimeEventPayload(String topic, String subTopic, String payload) {
        try {
            JsonParser parser = JsonFactories.factory.createParser(payload);
            // Moving to the first token puts the parser on the opening brace that
            // PresenceEventParser requires.
            parser.nextToken();
            PresenceEvent event = PresenceEventParser.parseFromJson(parser);
            if (event.presence != null) {
                // The store update runs on the background executor, the thread that readers such
                // as getPresence check for.
                BackgroundExecutor.execute(new PresenceUpdateEvent(store, event));
            }
        } catch (IOException e) {
            // The report includes the sub-topic and the raw payload.
            com.facebook.c.a.a.a("RealtimePresenceDataProvider", e, "onRealtimeEventPayload exception", subTopic, payload);
        }
    }
}
