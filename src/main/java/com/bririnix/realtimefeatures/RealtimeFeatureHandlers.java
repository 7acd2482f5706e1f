/*
 * Turns direct typing pushes into thread activity updates, with one handler kept per session.
 * getInstance stores the handler in the session's components map. canHandleRealtimeEvent lets
 * through only the typing subtopic of "/ig_realtime_sub". onRealtimeEventPayload then streams the
 * payload's top-level fields and keeps thread_id and activity_status, the latter re-serialized as
 * JSON text. Both together go to DirectRealtimeEventHandler.handleActivityStatus.
 */
package com.bririnix.realtimefeatures;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.direct.notifications.DirectRealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeSubscription;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

import java.io.IOException;
import java.io.StringWriter;

/**
 * The session's handler of Direct activity (typing) events of the direct typing subscription:
 * {"thread_id": ..., "activity_status": {...}} becomes an ActivityStatusEvent of that thread.
 */
public final class RealtimeFeatureHandlers extends RealtimeEventHandler {

    public static RealtimeFeatureHandlers getInstance(UserSession session) {
        // Locking the shared components map makes the lookup and the put one step, so two threads
        // asking at once still get a single handler.
        synchronized (session.components) {
            RealtimeFeatureHandlers handlers = (RealtimeFeatureHandlers) session.components.get(RealtimeFeatureHandlers.class);
            if (handlers == null) {
                handlers = new RealtimeFeatureHandlers();
                session.components.put(RealtimeFeatureHandlers.class, handlers);
            }
            return handlers;
        }
    }

    @Override
    public boolean canHandleRealtimeEvent(String topic, String subTopic) {
        return "/ig_realtime_sub".equals(topic) && RealtimeSubscription.DIRECT_TYPING_QUERY_ID.equals(subTopic);
    }

    @Override
    public void onRealtimeEventPayload(String topic, String subTopic, String payload) {
        try {
            JsonParser parser = JsonFactories.factory.createParser(payload);
            // A payload that is not a JSON object is dropped without a dispatch.
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                return;
            }
            String threadId = null;
            String status = null;
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                // Moves from the field name onto its value before that value is read.
                parser.nextToken();
                if ("thread_id".equals(field)) {
                    threadId = parser.getValueAsString();
                } else if ("activity_status".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Copies the status object back into JSON text, so {"a":1} becomes the string
                    // {"a":1}. Copying consumes up to the object's END_OBJECT, so the skip after
                    // it has nothing left to skip.
                    StringWriter writer = new StringWriter();
                    com.fasterxml.jackson.core.JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
                    generator.copyCurrentStructure(parser);
                    generator.close();
                    status = writer.toString();
                }
                parser.skipChildren();
            }
            // Both fields are required; a repeated thread_id keeps its last value. With
            // {"thread_id":"7","activity_status":{"x":1}}, thread "7" gets the status text
            // {"x":1}.
            if (threadId != null && status != null) {
                DirectRealtimeEventHandler.handleActivityStatus(new DirectThreadKey(threadId), status);
            }
        } catch (IOException e) {
            // A malformed payload ends here without a dispatch, and the subtopic and payload go
            // with the exception.
            com.facebook.c.a.a.a("RealtimeFeatureHandlers", e, "onRealtimeEventPayload exception", subTopic, payload);
        }
    }
}
