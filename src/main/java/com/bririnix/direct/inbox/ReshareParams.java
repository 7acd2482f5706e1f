/*
 * Rebuilds a ReshareMessage from its stored JSON. The reshare_params object becomes a
 * DirectShareRequest, set under both of the message's names, and every other top-level field goes
 * to PendingMessageJson.parseField. The request reader takes the known string fields, reads the
 * share targets through ShareTargetListParser.parseTarget and matches the media type by its
 * number. It skips any unknown field.
 */
package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.mediatype.MediaType;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a stored reshare mutation (what SendReshareJsonSerializer writes): its reshare_params and
 * the pending-message fields.
 */
final class ReshareParams {
    static ReshareMessage parseFromJson(JsonParser parser) throws IOException {
        // Anything other than an object is skipped whole and yields null, so a malformed entry
        // gives no message.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReshareMessage message = new ReshareMessage();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("reshare_params".equals(field)) {
                DirectShareRequest request = parseRequest(parser);
                message.reshareParams = request;
                message.reshare = request;
            } else {
                PendingMessageJson.parseField(message, field, parser);
            }
            // This moves past whatever a branch left unconsumed, such as an object under an
            // unknown field or a non-object reshare_params that parseRequest did not skip.
            parser.skipChildren();
        }
        message.syncParsedFields();
        return message;
    }

    /**
     * Expects the parser on the request's START_OBJECT and leaves it on the matching END_OBJECT. A
     * non-object value gives null without being skipped here; the caller's skipChildren does that.
     */
    private static DirectShareRequest parseRequest(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        }
        DirectShareRequest request = new DirectShareRequest();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // The text is read once per field and is null for JSON null or for any object or
            // array, so structured values never reach the string fields.
            String text = parser.getCurrentToken() == JsonToken.VALUE_NULL || parser.getCurrentToken() == JsonToken.START_ARRAY
                    || parser.getCurrentToken() == JsonToken.START_OBJECT ? null : parser.getText();
            // A share_targets array replaces any earlier list, and null results from parseTarget
            // (non-object elements) are dropped. A share_targets value that is not an array leaves
            // targets untouched.
            if ("share_targets".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                request.targets = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    DirectShareTarget target = ShareTargetListParser.parseTarget(parser);
                    if (target != null) {
                        request.targets.add(target);
                    }
                }
            } else if ("content_type".equals(field)) {
                request.contentType = text;
                // contentType keeps the raw string, while itemType holds what
                // DirectItemType.fromString makes of it.
                request.itemType = DirectItemType.fromString(text);
            } else if ("content_id".equals(field)) {
                request.contentId = text;
            } else if ("client_context".equals(field)) {
                request.clientContext = text;
            } else if ("media_type".equals(field)) {
                // media_type is read as a number and compared with every MediaType's value. The
                // last match wins, and no match leaves mediaType untouched. A value Jackson cannot
                // read as an int counts as 0.
                int value = parser.getValueAsInt();
                for (MediaType type : MediaType.values()) {
                    if (type.value == value) {
                        request.mediaType = type;
                    }
                }
            } else if ("text".equals(field)) {
                request.text = text;
            } else if ("entry_point".equals(field)) {
                request.entryPoint = text;
            } else if ("video_offset".equals(field)) {
                request.videoOffset = text;
            } else if ("parent_media_id".equals(field)) {
                request.parentMediaId = text;
            } else if ("reel_id".equals(field)) {
                request.reelId = text;
            }
            // After share_targets the parser sits on END_ARRAY and nothing more is skipped. After
            // an unread nested value, the rest of it is skipped here.
            parser.skipChildren();
        }
        return request;
    }
}
