package com.bririnix.video.live.events;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeSubscription;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the live typing indicator subscription's events ({"typing_users": [users],
 * "typing_count": n}) and posts who is typing on the broadcast as a {@link TypingIndicatorEvent};
 * the session's own user is left out.
 */
public final class LiveViewerEventHandler extends RealtimeEventHandler {
    private final UserSession session;

    public LiveViewerEventHandler(UserSession session) {
        this.session = session;
    }

    @Override
    public final boolean canHandleRealtimeEvent(String topic, String subTopic) {
        return "/ig_realtime_sub".equals(topic) && RealtimeSubscription.LIVE_TYPING_QUERY_ID.equals(subTopic);
    }

    @Override
    public final void onRealtimeEventPayload(String topic, String subTopic, String payload) {
        try {
            JsonParser parser = JsonFactories.factory.createParser(payload);
            parser.nextToken();
            TypingIndicatorEvent.State state = parseState(parser, this.session.userId);
            if (state != null) {
                EventBus.instance.post(new TypingIndicatorEvent(state));
            }
        } catch (IOException e) {
            com.facebook.c.a.a.a("LiveViewerEventHandler", e, "onRealtimeEventPayload exception", subTopic, payload);
        }
    }

    /** Reads the typing state; a payload that is not an object gives null. */
    static TypingIndicatorEvent.State parseState(JsonParser parser, String ownUserId) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        List<User> users = new ArrayList<>();
        int count = -1;
        int ownTyping = 0;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("typing_users".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    User user = User.parseUser(parser);
                    if (user != null && ownUserId != null && ownUserId.equals(user.getPk())) {
                        ownTyping = 1;
                    } else if (user != null) {
                        users.add(user);
                    }
                }
            } else if ("typing_count".equals(field)) {
                count = parser.getValueAsInt();
            } else {
                parser.skipChildren();
            }
        }
        // Without a count, the users listed are all there are; the own user is never counted.
        return new TypingIndicatorEvent.State(users, count < 0 ? users.size() : Math.max(0, count - ownTyping));
    }
}
