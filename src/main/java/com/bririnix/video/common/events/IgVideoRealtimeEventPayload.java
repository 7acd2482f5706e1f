/*
 * Turns one realtime event's JSON text into nested plain objects with a streaming parser. Each
 * object level follows the same steps: read the field name, step to its value, read the keys it
 * knows, then call skipChildren so any nested value it ignored is passed over and the next
 * nextToken lands on the following field. Absent fields stay null, the type stays UNKNOWN, and the
 * raw text is kept for toString.
 */
package com.bririnix.video.common.events;

import com.bririnix.igrtc.signaling.ParticipantState;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

/**
 * A video call event from the realtime channel:
 * {"video_call_id", "type", "metadata": {"transaction_id"}, "content": {"conference_state":
 * {"participants": {user id: {"state", "user_capabilities"}}, "version"}, "dismiss_info":
 * {"reason_code", "message"}, "server_media_update": {"version"}}}.
 */
public final class IgVideoRealtimeEventPayload {
    public static final class Metadata {
        public String transactionId;
    }

    /**
     * Inside this file this nested class, not the package's ConferenceState, is what the name
     * means; version is boxed so null tells an absent version apart from 0.
     */
    public static final class ConferenceState {
        public final HashMap<String, ParticipantState> participants = new HashMap<>();
        public Integer version;
    }

    public static final class DismissInfo {
        /**
         * Stays 0 when the key is absent.
         */
        public int reasonCode;
        public String message;
    }

    public static final class ServerMediaUpdate {
        public Integer version;
    }

    public static final class Content {
        public ConferenceState conferenceState;
        public DismissInfo dismissInfo;
        public ServerMediaUpdate serverMediaUpdate;
    }

    public String videoCallId;
    /**
     * The default for input that lacks "type" or is not an object.
     */
    public IgVideoRealtimeEventPayload$Type type = IgVideoRealtimeEventPayload$Type.UNKNOWN;
    public Metadata metadata;
    public Content content;
    /** The event as it came, for logs. */
    private String json;

    public static IgVideoRealtimeEventPayload parse(String json) throws IOException {
        JsonParser parser = JsonFactories.factory.createParser(json);
        // Moves to the first token; for an empty string that token is null, which fails the object
        // check below.
        parser.nextToken();
        IgVideoRealtimeEventPayload payload = new IgVideoRealtimeEventPayload();
        payload.json = json;
        // Input such as "[]" or "5" returns a payload holding only the raw text instead of
        // throwing.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            return payload;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("video_call_id".equals(field)) {
                payload.videoCallId = text(parser);
            } else if ("type".equals(field)) {
                payload.type = IgVideoRealtimeEventPayload$Type.fromName(text(parser));
            } else if ("metadata".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                payload.metadata = new Metadata();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("transaction_id".equals(name)) {
                        payload.metadata.transactionId = text(parser);
                    }
                    // Does nothing on a scalar; skips a nested object or array under an unknown
                    // key.
                    parser.skipChildren();
                }
            } else if ("content".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                payload.content = parseContent(parser);
            }
            // After the metadata or content loops the parser sits on that value's END_OBJECT,
            // where skipChildren does nothing, so this one call serves every branch.
            parser.skipChildren();
        }
        return payload;
    }

    private static Content parseContent(JsonParser parser) throws IOException {
        Content content = new Content();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // Members of content that are not objects, arrays included, are skipped whole.
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                continue;
            }
            if ("conference_state".equals(field)) {
                content.conferenceState = new ConferenceState();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("version".equals(name)) {
                        // A value that cannot be read as a number gives 0.
                        content.conferenceState.version = parser.getValueAsInt();
                    } else if ("participants".equals(name) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String userId = parser.getCurrentName();
                            // Each key is a user id; a later duplicate key replaces the earlier
                            // entry in the map.
                            parser.nextToken();
                            ParticipantState state = new ParticipantState();
                            // A value that is not an object still adds the user, with a fresh
                            // ParticipantState.
                            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                                while (parser.nextToken() != JsonToken.END_OBJECT) {
                                    String key = parser.getCurrentName();
                                    parser.nextToken();
                                    if ("state".equals(key)) {
                                        state.state = parser.getValueAsInt();
                                    } else if ("user_capabilities".equals(key)) {
                                        state.userCapabilities = text(parser);
                                    }
                                    parser.skipChildren();
                                }
                            }
                            content.conferenceState.participants.put(userId, state);
                        }
                    }
                    parser.skipChildren();
                }
            } else if ("dismiss_info".equals(field)) {
                content.dismissInfo = new DismissInfo();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("reason_code".equals(name)) {
                        content.dismissInfo.reasonCode = parser.getValueAsInt();
                    } else if ("message".equals(name)) {
                        content.dismissInfo.message = text(parser);
                    }
                    parser.skipChildren();
                }
            } else if ("server_media_update".equals(field)) {
                content.serverMediaUpdate = new ServerMediaUpdate();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("version".equals(name)) {
                        content.serverMediaUpdate.version = parser.getValueAsInt();
                    }
                    parser.skipChildren();
                }
            } else {
                parser.skipChildren();
            }
        }
        return content;
    }

    private static String text(JsonParser parser) throws IOException {
        // JSON null becomes null; other scalars come back as text, so 42 reads as "42".
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
    }

    @Override
    public String toString() {
        // parse always sets the raw text, so the summary form appears only for payloads built some
        // other way.
        return this.json != null ? this.json : "IgVideoRealtimeEventPayload{" + this.videoCallId + ", " + this.type + "}";
    }
}
