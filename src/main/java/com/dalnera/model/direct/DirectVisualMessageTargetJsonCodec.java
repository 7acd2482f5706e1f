/*
 * Stores a visual message target inside pending media JSON and reads it back. serialize borrows
 * DirectShareTargetJson.serializeRecipients, so recipients have the same user-object shape as in
 * share targets. parseFromJson reads each recipient through PendingRecipientParser and builds the
 * target with its public constructor, which copies the list and works out isGroup from the
 * recipient count. isGroup itself is never written.
 */
package com.dalnera.model.direct;

import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.pendingmedia.model.PendingRecipientParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes and reads a {@link DirectVisualMessageTarget} as pending media stores it:
 * recipients, thread_id, thread_title and muted.
 */
public final class DirectVisualMessageTargetJsonCodec {

    public static void serialize(JsonGenerator generator, DirectVisualMessageTarget target) throws IOException {
        generator.writeStartObject();
        generator.writeFieldName("recipients");
        // The constructor turns a null list into an empty one, so this array is written even when
        // there are no recipients.
        DirectShareTargetJson.serializeRecipients(generator, target.recipients);
        if (target.threadId != null) {
            generator.writeStringField("thread_id", target.threadId);
        }
        if (target.threadTitle != null) {
            generator.writeStringField("thread_title", target.threadTitle);
        }
        // muted is always written, so a stored target reads back with the value it had.
        generator.writeBooleanField("muted", target.muted);
        generator.writeEndObject();
    }

    /**
     * Returns null, after skipping the value, when the current token is not an object. Recipients
     * that parse to null are dropped.
     */
    public static DirectVisualMessageTarget parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        // The list starts empty, not null, so a missing or non-array recipients field gives a
        // target with no recipients and isGroup false.
        List<PendingRecipient> recipients = new ArrayList<>();
        String threadId = null;
        String threadTitle = null;
        boolean muted = false;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("recipients".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // For example, three elements of which one parses to null leave two recipients,
                // and isGroup comes out true.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    PendingRecipient recipient = PendingRecipientParser.parseFromJson(parser);
                    if (recipient != null) {
                        recipients.add(recipient);
                    }
                }
            } else if ("thread_id".equals(fieldName)) {
                // A JSON null keeps the id null instead of the text "null" that getText would
                // give.
                threadId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("thread_title".equals(fieldName)) {
                threadTitle = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("muted".equals(fieldName)) {
                // getValueAsBoolean counts a non-zero number as true and anything it cannot read
                // as a boolean as false.
                muted = parser.getValueAsBoolean();
            }
            // skipChildren steps over an object or array value that went unread; after a scalar or
            // the recipients loop it does nothing.
            parser.skipChildren();
        }
        return new DirectVisualMessageTarget(recipients, threadId, threadTitle, muted);
    }
}
