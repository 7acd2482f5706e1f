/*
 * Takes realtime events of the profile badge subscription: the JSON payload is scanned for its
 * badge_count field and, when one is found, an ActivityBadgeEvent telling whether the count is
 * above zero is posted on the event bus. Events are accepted only for this one topic and sub-topic
 * pair.
 */
package com.bririnix.profile.realtime;

import com.bririnix.megaphone.ActivityBadgeEvent;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Realtime badging of the profile tab: a badge update ({"badge_count": n} on the profile badge
 * subscription) is posted as an {@link ActivityBadgeEvent}, which shows the tab's dot while the
 * count is above 0.
 */
public final class ProfileBadgeEventHandler extends RealtimeEventHandler {
    static final String PROFILE_BADGE_QUERY_ID = "profile_badge";

    @Override
    public final boolean canHandleRealtimeEvent(String topic, String subTopic) {
        return "/ig_realtime_sub".equals(topic) && PROFILE_BADGE_QUERY_ID.equals(subTopic);
    }

    @Override
    public final void onRealtimeEventPayload(String topic, String subTopic, String payload) {
        try {
            JsonParser parser = JsonFactories.factory.createParser(payload);
            // A payload that is not a JSON object is dropped without posting anything.
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                return;
            }
            // -1 means no badge_count was seen, so {"other": 1} leaves count at -1 and posts
            // nothing.
            int count = -1;
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                // Moves from the field name onto its value; skipChildren then passes over a nested
                // object or array so the loop keeps reading this object's own fields.
                parser.nextToken();
                if ("badge_count".equals(field)) {
                    count = parser.getValueAsInt();
                } else {
                    parser.skipChildren();
                }
            }
            if (count >= 0) {
                // A count of 3 posts true, a count of 0 posts false.
                EventBus.instance.post(new ActivityBadgeEvent(count > 0));
            }
        } catch (IOException e) {
            com.facebook.c.a.a.a("ProfileBadgeEventHandler", e, "onRealtimeEventPayload exception", subTopic, payload);
        }
    }
}
