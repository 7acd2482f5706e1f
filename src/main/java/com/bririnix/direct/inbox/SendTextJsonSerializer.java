/*
 * Parses text messages through TextMessageParser. It writes one as a JSON object with an optional
 * "text" field followed by the shared fields from MessageBaseJson.
 */
package com.bririnix.direct.inbox;

import java.io.IOException;

final class SendTextJsonSerializer
    implements com.dalnera.common.json.typed.TypeSerializer {


    @Override
    public final Object parse(com.fasterxml.jackson.core.JsonParser parser) throws IOException
    {
        return TextMessageParser.parseFromJson(parser);
    }

    @Override
    public final void serialize(com.fasterxml.jackson.core.JsonGenerator generator, Object value) throws IOException
    {
        value = (TextMessage)value;
        generator.writeStartObject();
        // Null text is left out, while an empty string is still written as "text": "".
        if(((TextMessage) (value)).text != null)
        {
            String text = ((TextMessage) (value)).text;
            generator.writeStringField("text", text);
        }
        MessageBaseJson.serialize(generator, ((TextMessage) (value)));
        generator.writeEndObject();
    }
}
