package com.bririnix.direct.inbox;

import java.io.IOException;

/**
 * Writes text only when it is non-null; an empty string is still written. MessageBaseJson fields
 * follow.
 */
final class SendTextJsonSerializer
    implements com.dalnera.common.json.typed.TypeSerializer {


    @Override
    public final Object parse(com.fasterxml.jackson.core.JsonParser jsonparser) throws IOException
    {
        return TextMessageParser.parseFromJson(jsonparser);
    }

    @Override
    public final void serialize(com.fasterxml.jackson.core.JsonGenerator jsongenerator, Object obj) throws IOException
    {
        obj = (TextMessage)obj;
        jsongenerator.writeStartObject();
        if(((TextMessage) (obj)).text != null)
        {
            String s = ((TextMessage) (obj)).text;
            jsongenerator.writeStringField("text", s);
        }
        MessageBaseJson.serialize(jsongenerator, ((TextMessage) (obj)));
        jsongenerator.writeEndObject();
    }
}
