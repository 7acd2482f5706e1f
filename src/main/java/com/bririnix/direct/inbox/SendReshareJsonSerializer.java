/*
 * Parses reshare messages through ReshareParams. It writes a reshare message as a JSON object with
 * an optional "reshare_params" object followed by the pending-message fields. The share request is
 * written inline field by field. String fields are left out when null, the media type is written
 * as a number, and is_reaction is always present. The nested object is opened and closed inside
 * the null check, so a missing request leaves no trace in the output.
 */
package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectShareTargetJson;
import java.io.IOException;

final class SendReshareJsonSerializer implements com.dalnera.common.json.typed.TypeSerializer {


    @Override
    public final Object parse(com.fasterxml.jackson.core.JsonParser parser) throws IOException
    {
        return ReshareParams.parseFromJson(parser);
    }

    @Override
    public final void serialize(com.fasterxml.jackson.core.JsonGenerator generator, Object value) throws IOException
    {
        value = (ReshareMessage)value;
        generator.writeStartObject();
        // A null reshareParams leaves out the whole nested object rather than writing JSON null.
        if(((ReshareMessage) (value)).reshareParams != null)
        {
            generator.writeFieldName("reshare_params");
            DirectShareRequest shareRequest = ((ReshareMessage) (value)).reshareParams;
            generator.writeStartObject();
            // A null target list leaves out share_targets, while an empty list writes an empty
            // array.
            if(shareRequest.targets != null)
            {
                generator.writeFieldName("share_targets");
                generator.writeStartArray();
                for(DirectShareTarget target : shareRequest.targets)
                {
                    // Null targets are skipped, so [a, null, b] writes a two-element array.
                    if(target != null)
                        DirectShareTargetJson.serialize(generator, target);
                }

                generator.writeEndArray();
            }
            if(shareRequest.contentType != null)
            {
                // The content type is written using its toString() value.
                String contentType = shareRequest.contentType.toString();
                generator.writeStringField("content_type", contentType);
            }
            if(shareRequest.contentId != null)
            {
                String contentId = shareRequest.contentId;
                generator.writeStringField("content_id", contentId);
            }
            if(shareRequest.clientContext != null)
            {
                String clientContext = shareRequest.clientContext;
                generator.writeStringField("client_context", clientContext);
            }
            if(shareRequest.mediaType != null)
            {
                // The media type is written as its numeric value field, not as a name.
                int mediaType = shareRequest.mediaType.value;
                generator.writeFieldName("media_type");
                generator.writeNumber(mediaType);
            }
            if(shareRequest.text != null)
            {
                String text = shareRequest.text;
                generator.writeStringField("text", text);
            }
            if(shareRequest.entryPoint != null)
            {
                String entryPoint = shareRequest.entryPoint;
                generator.writeStringField("entry_point", entryPoint);
            }
            if(shareRequest.videoOffset != null)
            {
                String videoOffset = shareRequest.videoOffset;
                generator.writeStringField("video_offset", videoOffset);
            }
            // is_reaction is a primitive, so it is always written, false included.
            boolean isReaction = shareRequest.isReaction;
            generator.writeFieldName("is_reaction");
            generator.writeBoolean(isReaction);
            if(shareRequest.reactionName != null)
            {
                String reactionName = shareRequest.reactionName;
                generator.writeStringField("reaction_name", reactionName);
            }
            if(shareRequest.parentMediaId != null)
            {
                String parentMediaId = shareRequest.parentMediaId;
                generator.writeStringField("parent_media_id", parentMediaId);
            }
            if(shareRequest.reelId != null)
            {
                String reelId = shareRequest.reelId;
                generator.writeStringField("reel_id", reelId);
            }
            generator.writeEndObject();
        }
        // The pending fields go into the outer object, after reshare_params has been closed.
        PendingMessageJson.serialize(generator, ((SendMessageBase) (value)));
        generator.writeEndObject();
    }
}
