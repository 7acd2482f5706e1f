/*
 * Parses reaction messages through ReactionMessageParser. It writes one as a JSON object with
 * optional thread_key, message_id and reaction_mutation fields, followed by the pending-message
 * fields. Unlike the text, link and like serializers, it writes the shared fields through
 * PendingMessageJson rather than MessageBaseJson.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectReactionMutationJson;
import com.dalnera.model.direct.DirectThreadKeyJsonCodec;
import java.io.IOException;

final class SendReactionJsonSerializer implements com.dalnera.common.json.typed.TypeSerializer {


    @Override
    public final Object parse(com.fasterxml.jackson.core.JsonParser parser) throws IOException
    {
        return ReactionMessageParser.parseFromJson(parser);
    }

    @Override
    public final void serialize(com.fasterxml.jackson.core.JsonGenerator generator, Object value) throws IOException
    {
        value = (ReactionMessage)value;
        generator.writeStartObject();
        // Each of the three fields is left out when null rather than written as JSON null.
        if(((ReactionMessage) (value)).threadKey != null)
        {
            generator.writeFieldName("thread_key");
            DirectThreadKeyJsonCodec.serialize(generator, ((ReactionMessage) (value)).threadKey);
        }
        if(((ReactionMessage) (value)).messageId != null)
        {
            String messageId = ((ReactionMessage) (value)).messageId;
            generator.writeStringField("message_id", messageId);
        }
        if(((ReactionMessage) (value)).reactionMutation != null)
        {
            generator.writeFieldName("reaction_mutation");
            DirectReactionMutationJson.serialize(generator, ((ReactionMessage) (value)).reactionMutation);
        }
        // This writes lifecycle_state and send_retry_count into the same object, so it must run
        // before writeEndObject.
        PendingMessageJson.serialize(generator, ((SendMessageBase) (value)));
        generator.writeEndObject();
    }
}
