/*
 * Turns a share target into JSON through a Jackson generator the caller owns. serialize opens one
 * object, hands the recipient list to serializeRecipients, nests the thread key through
 * DirectThreadKeyJsonCodec and closes the object. serializeRecipients is package-visible so the
 * visual message target codec writes its recipients in the same shape. Nothing here reads JSON
 * back.
 */
package com.dalnera.model.direct;

import com.bririnix.pendingmedia.model.PendingRecipient;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.List;

/**
 * Writes a {@link DirectShareTarget} as the object that pending direct messages store:
 * recipients (as user objects), thread_key, name and canonical.
 */
public final class DirectShareTargetJson {

    public static void serialize(JsonGenerator generator, DirectShareTarget target) throws IOException {
        generator.writeStartObject();
        generator.writeFieldName("recipients");
        // The recipients field is always written, as [] for an empty list; the list must not be
        // null, since the loop iterates it.
        serializeRecipients(generator, target.recipients);
        // thread_key and name are left out when null, so a reader finds no field rather than a
        // JSON null.
        if (target.threadKey != null) {
            generator.writeFieldName("thread_key");
            DirectThreadKeyJsonCodec.serialize(generator, target.threadKey);
        }
        if (target.name != null) {
            generator.writeStringField("name", target.name);
        }
        generator.writeBooleanField("canonical", target.canonical);
        generator.writeEndObject();
    }

    /** Writes the recipients as an array of user objects with the server's user keys. */
    static void serializeRecipients(JsonGenerator generator, List<PendingRecipient> recipients) throws IOException {
        generator.writeStartArray();
        for (PendingRecipient recipient : recipients) {
            generator.writeStartObject();
            // Each recipient becomes one object, and one with every field null still yields {}.
            if (recipient.id != null) {
                generator.writeStringField("pk", recipient.id);
            }
            if (recipient.username != null) {
                generator.writeStringField("username", recipient.username);
            }
            if (recipient.fullName != null) {
                generator.writeStringField("full_name", recipient.fullName);
            }
            if (recipient.profilePicUrl != null) {
                generator.writeStringField("profile_pic_url", recipient.profilePicUrl);
            }
            generator.writeEndObject();
        }
        generator.writeEndArray();
    }
}
