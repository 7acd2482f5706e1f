/*
 * Reads one broadcast JSON object field by field into a LiveBroadcastItem, then derives two things
 * from what was read: the broadcaster joins the guests in users, and an ended status sets the
 * finished flag. Text fields go through text(), and fields not named here are skipped along with
 * any nested values.
 */
package com.bririnix.reels.model;

import com.dalnera.model.live.MediaStatus;
import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Builds a LiveBroadcastItem from a JSON object. Returns null when the current token is not
 * START_OBJECT.
 */
public final class LiveBroadcastParser {
    public static LiveBroadcastItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LiveBroadcastItem item = new LiveBroadcastItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves onto the field's value; every branch reads the current token.
            parser.nextToken();
            if ("id".equals(fieldName)) {
                item.id = text(parser);
            } else if ("media_id".equals(fieldName)) {
                item.mediaId = text(parser);
            } else if ("broadcast_owner".equals(fieldName)) {
                item.broadcaster = User.parseUser(parser);
            } else if ("broadcast_status".equals(fieldName)) {
                item.status = MediaStatus.fromValue(text(parser));
            } else if ("dash_playback_url".equals(fieldName)) {
                item.playbackUrl = text(parser);
            } else if ("dash_manifest".equals(fieldName)) {
                item.dashManifest = text(parser);
            } else if ("cobroadcasters".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Each nextToken lands on one array element; a null result is left out of
                    // users.
                    User guest = User.parseUser(parser);
                    if (guest != null) {
                        item.users.add(guest);
                    }
                }
            } else if ("cover_frame_url".equals(fieldName)) {
                item.coverImageUrl = text(parser);
            } else if ("session_token".equals(fieldName)) {
                item.sessionToken = text(parser);
            } else if ("replay_token".equals(fieldName)) {
                item.replayToken = text(parser);
            } else if ("viewer_count".equals(fieldName)) {
                // A viewer_count that is not a number becomes 0.
                item.viewerCount = parser.getValueAsInt();
            } else if ("viewer_cursor".equals(fieldName)) {
                item.viewerCursor = text(parser);
            } else if ("published_time".equals(fieldName)) {
                item.startTime = parser.getValueAsLong();
            } else if ("expire_at".equals(fieldName)) {
                item.expireAt = parser.getValueAsLong();
            }
            // For an object or array value not read above, this skips to its end so the loop
            // resumes at the next field name; on a plain value it does nothing.
            parser.skipChildren();
        }
        // Added after the loop, so the broadcaster is in users wherever broadcast_owner appears in
        // the object.
        if (item.broadcaster != null) {
            item.users.add(item.broadcaster);
        }
        // A missing status, or one not ended, leaves finished at its initial false.
        if (item.status != null && item.status.isEnded()) {
            item.finished.set(true);
        }
        return item;
    }

    /**
     * A JSON null becomes a Java null rather than the token's text.
     */
    private static String text(JsonParser parser) throws IOException {
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
    }
}
