/*
 * Parses link messages through LinkMessageParser. It writes a link message as a JSON object with
 * an optional "link" field followed by the shared fields from MessageBaseJson.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.LinkJson;
import java.io.IOException;

final class SendLinkJsonSerializer
    implements com.dalnera.common.json.typed.TypeSerializer
{


	@Override
	public final Object parse(com.fasterxml.jackson.core.JsonParser parser) throws IOException
    {
        return LinkMessageParser.parseFromJson(parser);
    }

	@Override
	public final void serialize(com.fasterxml.jackson.core.JsonGenerator generator, Object value) throws IOException
    {
        value = (LinkMessage)value;
        generator.writeStartObject();
        // A null link leaves the field out entirely rather than writing JSON null.
        if(((LinkMessage) (value)).link != null)
        {
            generator.writeFieldName("link");
            LinkJson.serialize(generator, ((LinkMessage) (value)).link);
        }
        MessageBaseJson.serialize(generator, ((LinkMessage) (value)));
        generator.writeEndObject();
    }
}
