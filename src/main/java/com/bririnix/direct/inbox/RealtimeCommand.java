/*
 * Holds the parts of one realtime command and writes them as a flat JSON object. action always
 * comes first, and each other slot is written only when it is not null. A set reaction takes over
 * the item fields: it writes its own type, status and item id with node_type item, in place of
 * itemId.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectItemKey;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.model.direct.DirectItemType;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A command for the realtime channel (send an item, mark one seen, show typing), written as the
 * JSON payload the channel carries. Empty slots are left out.
 */
public final class RealtimeCommand {
    public final String threadId;
    public final RealtimeCommandType type;
    public final String clientContext;
    public final DirectItemType itemType;
    public final DirectItemKey reaction;
    /** The item the command is about (seen, reacted to, or the content shared). */
    public final String itemId;
    public final String text;
    public final String activityStatus;
    public final String requestId;

    public RealtimeCommand(String threadId, RealtimeCommandType type, String clientContext, DirectItemType itemType,
                           DirectItemKey reaction, String itemId, String text, String activityStatus, String requestId) {
        this.threadId = threadId;
        this.type = type;
        this.clientContext = clientContext;
        this.itemType = itemType;
        this.reaction = reaction;
        this.itemId = itemId;
        this.text = text;
        this.activityStatus = activityStatus;
        this.requestId = requestId;
    }

    /**
     * Builds the JSON in a StringWriter, and any IOException from the generator is rethrown
     * unchecked as IllegalStateException. Example: MARK_SEEN with threadId t1, itemId i9 and all
     * else null gives {"action":"mark_seen","thread_id":"t1","item_id":"i9"}.
     */
    public final String toJson() {
        StringWriter writer = new StringWriter();
        try {
            JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
            generator.writeStartObject();
            // type must not be null, since it is dereferenced here with no check, unlike itemType.
            generator.writeStringField("action", this.type.action);
            field(generator, "thread_id", this.threadId);
            field(generator, "client_context", this.clientContext);
            field(generator, "item_type", this.itemType == null ? null : this.itemType.typeName);
            // With a reaction, this.itemId is never written; item_id comes from the reaction
            // instead.
            if (this.reaction != null) {
                field(generator, "reaction_type", this.reaction.reactionType);
                field(generator, "reaction_status", this.reaction.reactionStatus);
                field(generator, "node_type", "item");
                field(generator, "item_id", this.reaction.itemId);
            } else {
                field(generator, "item_id", this.itemId);
            }
            field(generator, "text", this.text);
            field(generator, "activity_status", this.activityStatus);
            field(generator, "client_request_id", this.requestId);
            generator.writeEndObject();
            // close flushes the generator into the writer, so the string is complete only after
            // this.
            generator.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return writer.toString();
    }

    /**
     * Gives exactly the string toJson builds.
     */
    public final String toPayload() {
        return toJson();
    }

    /**
     * Skipping nulls keeps absent slots out of the object instead of writing JSON null.
     */
    private static void field(JsonGenerator generator, String name, String value) throws IOException {
        if (value != null) {
            generator.writeStringField(name, value);
        }
    }
}
