/*
 * Parses like messages through LikeMessageParser. It writes a like as a JSON object that holds
 * only the shared message fields from MessageBaseJson, with no like-specific fields.
 */
package com.bririnix.direct.inbox;

import java.io.IOException;

final class SendLikeJsonSerializer implements com.dalnera.common.json.typed.TypeSerializer {


    @Override
    public final Object parse(com.fasterxml.jackson.core.JsonParser parser) throws IOException
    {
        return LikeMessageParser.parseFromJson(parser);
    }

    @Override
    public final void serialize(com.fasterxml.jackson.core.JsonGenerator generator, Object value) throws IOException
    {
        generator.writeStartObject();
        MessageBaseJson.serialize(generator, (LikeMessage)value);
        generator.writeEndObject();
    }
}
