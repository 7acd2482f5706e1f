package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectShareTargetJson;
import java.io.IOException;

/**
 * Serializer for ReshareMessage. It writes the optional reshare_params block, then the shared
 * pending-message fields.
 */
final class SendReshareJsonSerializer implements com.dalnera.common.json.typed.TypeSerializer {


    @Override
    public final Object parse(com.fasterxml.jackson.core.JsonParser jsonparser) throws IOException
    {
        return ReshareParams.parseFromJson(jsonparser);
    }

    @Override
    public final void serialize(com.fasterxml.jackson.core.JsonGenerator jsongenerator, Object obj) throws IOException
    {
        // Any object that is not a ReshareMessage throws ClassCastException here.
        obj = (ReshareMessage)obj;
        jsongenerator.writeStartObject();
        // Null fields are left out entirely, not written as JSON null.
        if(((ReshareMessage) (obj)).reshareParams != null)
        {
            jsongenerator.writeFieldName("reshare_params");
            DirectShareRequest directresharedata = ((ReshareMessage) (obj)).reshareParams;
            jsongenerator.writeStartObject();
            if(directresharedata.targets != null)
            {
                jsongenerator.writeFieldName("share_targets");
                jsongenerator.writeStartArray();
                // Null entries are skipped, so the written share_targets array can be shorter than
                // the list.
                for(DirectShareTarget directsharetarget : directresharedata.targets)
                {
                    if(directsharetarget != null)
                        DirectShareTargetJson.serialize(jsongenerator, directsharetarget);
                }

                jsongenerator.writeEndArray();
            }
            if(directresharedata.contentType != null)
            {
                String s = directresharedata.contentType.toString();
                jsongenerator.writeStringField("content_type", s);
            }
            if(directresharedata.contentId != null)
            {
                String s1 = directresharedata.contentId;
                jsongenerator.writeStringField("content_id", s1);
            }
            if(directresharedata.clientContext != null)
            {
                String s2 = directresharedata.clientContext;
                jsongenerator.writeStringField("client_context", s2);
            }
            if(directresharedata.mediaType != null)
            {
                // media_type is written as its integer value, while content_type uses toString.
                int i = directresharedata.mediaType.value;
                jsongenerator.writeFieldName("media_type");
                jsongenerator.writeNumber(i);
            }
            if(directresharedata.text != null)
            {
                String s3 = directresharedata.text;
                jsongenerator.writeStringField("text", s3);
            }
            if(directresharedata.entryPoint != null)
            {
                String s4 = directresharedata.entryPoint;
                jsongenerator.writeStringField("entry_point", s4);
            }
            if(directresharedata.videoOffset != null)
            {
                String s5 = directresharedata.videoOffset;
                jsongenerator.writeStringField("video_offset", s5);
            }
            // is_reaction is always written because a primitive boolean cannot be absent.
            boolean flag = directresharedata.isReaction;
            jsongenerator.writeFieldName("is_reaction");
            jsongenerator.writeBoolean(flag);
            if(directresharedata.reactionName != null)
            {
                String s6 = directresharedata.reactionName;
                jsongenerator.writeStringField("reaction_name", s6);
            }
            if(directresharedata.parentMediaId != null)
            {
                String s7 = directresharedata.parentMediaId;
                jsongenerator.writeStringField("parent_media_id", s7);
            }
            if(directresharedata.reelId != null)
            {
                String s8 = directresharedata.reelId;
                jsongenerator.writeStringField("reel_id", s8);
            }
            jsongenerator.writeEndObject();
        }
        // The pending-message fields follow reshare_params inside the same outer object. The
        // closing call must stay last.
        PendingMessageJson.serialize(jsongenerator, ((SendMessageBase) (obj)));
        jsongenerator.writeEndObject();
    }
}
