package com.bririnix.video.live.events;

import com.bririnix.realtimeclient.RawSkywalkerSubscription;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.video.live.ui.comments.FilteredReelsNotificationListener;
import com.bririnix.video.live.ui.comments.LiveNotificationManager;
import com.bririnix.video.live.ui.comments.ReelsNotificationListener;
import com.bririnix.video.live.ui.streaming.LiveListenerRegistry;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.model.live.LiveStatus;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Takes the live notifications of the accounts a user follows (the user's live notification
 * topic, {"broadcast_id": id, ...}: a broadcast started, changed or ended) and tells the live
 * status listeners of that user's session ({@link LiveListenerRegistry}), and shows its in-app
 * notification (LiveNotificationManager; {"cobroadcasters": [user, ...]} names a broadcast's guests). The user is the one
 * named by the topic, so one handler serves every session; one no longer logged in is skipped.
 */
public final class LiveStatusEventHandler extends RealtimeEventHandler {
    static final String TOPIC_PREFIX = RawSkywalkerSubscription.getLiveNotificationTopicSubscription("");

    @Override
    public final boolean canHandleRealtimeEvent(String topic, String subTopic) {
        return topic != null && topic.startsWith(TOPIC_PREFIX) && topic.length() > TOPIC_PREFIX.length();
    }

    @Override
    public final void onRealtimeEventPayload(String topic, String subTopic, String payload) {
        String userId = topic.substring(TOPIC_PREFIX.length());
        UserSessionManager sessions = UserSessionManager.instance;
        // The topic names the user by user id or by pk: either finds the session.
        if (sessions == null || !sessions.getLoggedInUserIds().contains(userId) && !isLoggedInPk(sessions, userId)) {
            return;
        }
        try {
            JsonParser parser = JsonFactories.factory.createParser(payload);
            parser.nextToken();
            Set<User> guests = new HashSet<>();
            String broadcastId = parseBroadcastId(parser, guests);
            if (broadcastId != null) {
                LiveListenerRegistry.forSession(sessions.getSession(userId)).notifyListeners(new LiveStatus(broadcastId));
                // The in-app notification bar, which opens the broadcast: "… is live with …" once it has a guest.
                LiveNotificationManager manager = LiveNotificationManager.getInstance(sessions.getSession(userId));
                manager.fetchNotification(broadcastId, true, guests.isEmpty() ? new ReelsNotificationListener(manager, true)
                        : new FilteredReelsNotificationListener(manager, true, guests));
            }
        } catch (IOException e) {
            com.facebook.c.a.a.a("LiveStatusEventHandler", e, "onRealtimeEventPayload exception", topic, payload);
        }
    }

    private static boolean isLoggedInPk(UserSessionManager sessions, String pk) {
        for (User user : sessions.getLoggedInUsers()) {
            if (pk.equals(user.getPk())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The notification's broadcast id; null when the payload is not an object or has none. Its
     * guests ("cobroadcasters", users) go into the set.
     */
    static String parseBroadcastId(JsonParser parser, Set<User> guests) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        String broadcastId = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("broadcast_id".equals(field)) {
                broadcastId = parser.getValueAsString();
            } else if ("cobroadcasters".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    guests.add(User.parseUser(parser));
                }
            } else {
                parser.skipChildren();
            }
        }
        return broadcastId;
    }
}
