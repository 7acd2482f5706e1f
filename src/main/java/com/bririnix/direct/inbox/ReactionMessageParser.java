/*
 * Turns one stored reaction mutation object back into a ReactionMessage. It walks the object's
 * fields and sets both names of the message id and of the reaction. Every other field goes to
 * PendingMessageJson.parseField, and the state names are aligned at the end.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectReactionMutationJson;
import com.dalnera.model.direct.DirectThreadKeyJsonCodec;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a stored reaction mutation (what SendReactionJsonSerializer writes).
 */
final class ReactionMessageParser {
    static ReactionMessage parseFromJson(JsonParser parser) throws IOException {
        // A value that is not an object is skipped whole and gives null instead of a message.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReactionMessage message = new ReactionMessage();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("thread_key".equals(field)) {
                message.threadKey = DirectThreadKeyJsonCodec.parseFromJson(parser);
            } else if ("message_id".equals(field)) {
                // A JSON null message_id leaves both messageId and itemId null rather than holding
                // text.
                message.messageId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                message.itemId = message.messageId;
            } else if ("reaction_mutation".equals(field)) {
                message.reactionMutation = DirectReactionMutationJson.parseFromJson(parser);
                message.reaction = message.reactionMutation;
            } else {
                PendingMessageJson.parseField(message, field, parser);
            }
            // This only acts when the current token still opens an object or array, for example
            // under an unknown field. It leaves the parser so that the next nextToken lands on a
            // field name or the closing brace.
            parser.skipChildren();
        }
        // Without this, state, status and retryCount would keep their defaults, queued and 0,
        // whatever lifecycleState and sendRetryCount were read as.
        message.syncParsedFields();
        return message;
    }
}
