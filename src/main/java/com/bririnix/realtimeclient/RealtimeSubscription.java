/*
 * Describes one GraphQL subscription as a query id plus a single named input, and turns it into
 * the subscribe text that the realtime client stores and sends. The factory methods pair each
 * known query id with its input name. Identity rests on that text: equals and hashCode both
 * compute it, so two subscriptions with the same id, input name and value are interchangeable in
 * sets.
 */
package com.bririnix.realtimeclient;

import com.fasterxml.jackson.core.JsonGenerator;
import com.dalnera.common.json.JsonFactories;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A GraphQL subscription of the realtime client: the id of its query and its input. Its text,
 * "1/graphqlsubscriptions/{queryId}/{input as JSON}", is what the client subscribes to; the events
 * of the subscription then come on "/ig_realtime_sub" with the query id as their sub topic.
 */
public final class RealtimeSubscription {
    /**
     * Query ids are used only as text: each becomes a path segment of the subscription text and
     * the sub topic its events arrive on.
     */
    public static final String APP_PRESENCE_QUERY_ID = "17846944882223835";
    public static final String COMMENT_TYPING_QUERY_ID = "17902501729012053";
    public static final String DIRECT_TYPING_QUERY_ID = "direct_typing_indicator";
    public static final String ASYNC_AD_QUERY_ID = "async_ad";
    public static final String ZERO_PROVISION_QUERY_ID = "zero_provision";
    public static final String LIVE_TYPING_QUERY_ID = "live_typing_indicator";
    public static final String LIVE_VIEWERS_QUERY_ID = "live_viewers";

    /**
     * Only one input is carried, written as the single field of input_data.
     */
    public final String queryId;
    public final String inputName;
    public final String inputValue;

    public RealtimeSubscription(String queryId, String inputName, String inputValue) {
        this.queryId = queryId;
        this.inputName = inputName;
        this.inputValue = inputValue;
    }

    public static RealtimeSubscription getDirectTypingSubscription(String userId) {
        return new RealtimeSubscription(DIRECT_TYPING_QUERY_ID, "user_id", userId);
    }

    public static RealtimeSubscription getAppPresenceSubscription(String userId) {
        // The user id is passed as the client_subscription_id input, not as user_id.
        return new RealtimeSubscription(APP_PRESENCE_QUERY_ID, "client_subscription_id", userId);
    }

    public static RealtimeSubscription getAsyncAdSubscription(String userId) {
        return new RealtimeSubscription(ASYNC_AD_QUERY_ID, "user_id", userId);
    }

    public static RealtimeSubscription getZeroProvisionSubscription(String deviceId) {
        return new RealtimeSubscription(ZERO_PROVISION_QUERY_ID, "device_id", deviceId);
    }

    public static RealtimeSubscription getCommentTypingSubcription(String mediaId) {
        return new RealtimeSubscription(COMMENT_TYPING_QUERY_ID, "media_id", mediaId);
    }

    public static RealtimeSubscription getLiveTypingIndicatorSubscription(String broadcastId) {
        return new RealtimeSubscription(LIVE_TYPING_QUERY_ID, "broadcast_id", broadcastId);
    }

    public static RealtimeSubscription getLiveViewersSubscription(String broadcastId) {
        return new RealtimeSubscription(LIVE_VIEWERS_QUERY_ID, "broadcast_id", broadcastId);
    }

    /** The subscription's text, which the client sends to subscribe and unsubscribe. */
    @Override
    public String toString() {
        // The input becomes {"input_data":{name:value}}, so getDirectTypingSubscription("42")
        // gives 1/graphqlsubscriptions/direct_typing_indicator/{"input_data":{"user_id":"42"}};
        // the manager's async ad check matches the part up to the query id and its slash.
        StringWriter writer = new StringWriter();
        try {
            JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
            generator.writeStartObject();
            generator.writeObjectFieldStart("input_data");
            generator.writeStringField(this.inputName, this.inputValue);
            generator.writeEndObject();
            generator.writeEndObject();
            generator.close();
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so callers need not handle it.
            throw new IllegalStateException(e);
        }
        return "1/graphqlsubscriptions/" + this.queryId + "/" + writer;
    }

    @Override
    public boolean equals(Object other) {
        // Compares by text, so an object of another class is never equal; the text is rebuilt on
        // every call.
        return other instanceof RealtimeSubscription && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both rest on the same text.
        return toString().hashCode();
    }
}
