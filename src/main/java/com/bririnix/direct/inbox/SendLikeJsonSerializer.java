package com.bririnix.direct.inbox;

import java.io.IOException;

/**
 * LikeMessage adds no fields of its own, so only the MessageBaseJson fields are written.
 */
final class SendLikeJsonSerializer implements com.dalnera.common.json.typed.TypeSerializer {


    @Override
    public final Object parse(com.fasterxml.jackson.core.JsonParser jsonparser) throws IOException
    {
        return LikeMessageParser.parseFromJson(jsonparser);
    }

    @Override
    public final void serialize(com.fasterxml.jackson.core.JsonGenerator jsongenerator, Object obj) throws IOException
    {
        jsongenerator.writeStartObject();
        MessageBaseJson.serialize(jsongenerator, (LikeMessage)obj);
        jsongenerator.writeEndObject();
    }
}
