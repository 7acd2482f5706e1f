package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectReactionMutationJson;
import com.dalnera.model.direct.DirectThreadKeyJsonCodec;
import java.io.IOException;

/**
 * Serializer for ReactionMessage. thread_key, message_id and reaction_mutation are written only
 * when non-null, followed by the pending-message fields.
 */
final class SendReactionJsonSerializer implements com.dalnera.common.json.typed.TypeSerializer {


    @Override
    public final Object parse(com.fasterxml.jackson.core.JsonParser jsonparser) throws IOException
    {
        return ReactionMessageParser.parseFromJson(jsonparser);
    }

    @Override
    public final void serialize(com.fasterxml.jackson.core.JsonGenerator jsongenerator, Object obj) throws IOException
    {
        // Any object that is not a ReactionMessage throws ClassCastException here.
        obj = (ReactionMessage)obj;
        jsongenerator.writeStartObject();
        if(((ReactionMessage) (obj)).threadKey != null)
        {
            jsongenerator.writeFieldName("thread_key");
            DirectThreadKeyJsonCodec.serialize(jsongenerator, ((ReactionMessage) (obj)).threadKey);
        }
        if(((ReactionMessage) (obj)).messageId != null)
        {
            String s = ((ReactionMessage) (obj)).messageId;
            jsongenerator.writeStringField("message_id", s);
        }
        if(((ReactionMessage) (obj)).reactionMutation != null)
        {
            jsongenerator.writeFieldName("reaction_mutation");
            DirectReactionMutationJson.serialize(jsongenerator, ((ReactionMessage) (obj)).reactionMutation);
        }
        // Reactions use PendingMessageJson, while the text, link and like serializers use
        // MessageBaseJson.
        PendingMessageJson.serialize(jsongenerator, ((SendMessageBase) (obj)));
        jsongenerator.writeEndObject();
    }
}
