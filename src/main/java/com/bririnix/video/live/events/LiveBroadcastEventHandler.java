/*
 * Turns live-viewer realtime payloads into ViewersChangedEvent posts on the shared EventBus.
 * canHandleRealtimeEvent selects the payloads, onRealtimeEventPayload opens a parser on each one,
 * and parseEvent reads it into a set of viewer ids and a total.
 */
package com.bririnix.video.live.events;

import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeSubscription;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Takes the viewer updates of the broadcast being watched or hosted ({"viewers": [ids or users
 * with "pk"], "total_count": n} on the live viewers subscription) and posts them as a
 * {@link ViewersChangedEvent}.
 */
public final class LiveBroadcastEventHandler extends RealtimeEventHandler {
    @Override
    public final boolean canHandleRealtimeEvent(String topic, String subTopic) {
        return "/ig_realtime_sub".equals(topic) && RealtimeSubscription.LIVE_VIEWERS_QUERY_ID.equals(subTopic);
    }

    @Override
    public final void onRealtimeEventPayload(String topic, String subTopic, String payload) {
        try {
            JsonParser parser = JsonFactories.factory.createParser(payload);
            // Moves the parser onto the first token, which parseEvent expects to be current. An
            // empty payload has no token, so parseEvent returns null and nothing is posted.
            parser.nextToken();
            ViewersChangedEvent event = parseEvent(parser);
            if (event != null) {
                EventBus.instance.post(event);
            }
        } catch (IOException e) {
            com.facebook.c.a.a.a("LiveBroadcastEventHandler", e, "onRealtimeEventPayload exception", subTopic, payload);
        }
    }

    /** Null when the payload is not an object; without a total, the viewers listed are all. */
    static ViewersChangedEvent parseEvent(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        // The set keeps ids in the order they arrive and keeps a repeated id only once.
        Set<String> viewers = new LinkedHashSet<>();
        int total = -1;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("viewers".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // An element is either a user object, from which only its pk is kept, or a
                    // bare id.
                    if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.getCurrentName();
                            parser.nextToken();
                            if ("pk".equals(key)) {
                                viewers.add(parser.getValueAsString());
                            } else {
                                parser.skipChildren();
                            }
                        }
                    } else {
                        viewers.add(parser.getValueAsString());
                    }
                }
            } else if ("total_count".equals(field)) {
                total = parser.getValueAsInt();
            } else {
                parser.skipChildren();
            }
        }
        // A total of -1 means total_count was missing. A missing or negative total falls back to
        // the number of distinct ids: ["7","9","9"] with no total gives two viewers and a total of
        // 2, while "total_count": 40 gives 40.
        return new ViewersChangedEvent(viewers, total < 0 ? viewers.size() : total);
    }
}
