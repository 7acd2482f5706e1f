package com.bririnix.notifications.push;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.notifications.model.PushNotificationExtras;
import com.dalnera.common.events.Event;
import com.dalnera.common.json.JsonFactories;

import java.io.IOException;

/**
 * One push from the server: its kind (which handler takes it), the tab it is for, the user it is
 * addressed to, its text, where tapping it leads, and its badge counts. It is posted on the
 * EventBus when it arrives.
 */
public final class PushNotification implements Event {
    public String type;
    public String tab;
    public String userId;
    public String title;
    public String message;
    public String actionUri;
    public boolean silent;
    public PushNotificationExtras extras;

    public String getActionUri() {
        return this.actionUri;
    }

    /**
     * Reads a push's data: {"type", "tab", "user_id", "title", "message", "action_uri", "silent",
     * "badge_count", "inbox_badge_count"}; the counts make its extras.
     */
    public static PushNotification parseFromJson(String json) throws IOException {
        JsonParser parser = JsonFactories.factory.createParser(json);
        if (parser.nextToken() != JsonToken.START_OBJECT) {
            throw new IOException("A push is a JSON object");
        }
        PushNotification notification = new PushNotification();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            String text = token == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            if ("type".equals(field)) {
                notification.type = text;
            } else if ("tab".equals(field)) {
                notification.tab = text;
            } else if ("user_id".equals(field)) {
                notification.userId = text;
            } else if ("title".equals(field)) {
                notification.title = text;
            } else if ("message".equals(field)) {
                notification.message = text;
            } else if ("action_uri".equals(field)) {
                notification.actionUri = text;
            } else if ("silent".equals(field)) {
                notification.silent = parser.getValueAsBoolean();
            } else if ("badge_count".equals(field)) {
                extras(notification).badgeCount = parser.getValueAsInt();
            } else if ("inbox_badge_count".equals(field)) {
                extras(notification).inboxBadgeCount = parser.getValueAsInt();
            }
            parser.skipChildren();
        }
        return notification;
    }

    private static PushNotificationExtras extras(PushNotification notification) {
        if (notification.extras == null) {
            notification.extras = new PushNotificationExtras();
        }
        return notification.extras;
    }
}
