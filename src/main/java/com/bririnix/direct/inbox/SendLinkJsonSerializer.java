package com.bririnix.direct.inbox;

import com.bririnix.direct.model.LinkJson;
import java.io.IOException;

/**
 * Writes the link object when present, then the MessageBaseJson fields. A null link leaves the key
 * out.
 */
final class SendLinkJsonSerializer
    implements com.dalnera.common.json.typed.TypeSerializer
{


	@Override
	public final Object parse(com.fasterxml.jackson.core.JsonParser jsonparser) throws IOException
    {
        return LinkMessageParser.parseFromJson(jsonparser);
    }

	@Override
	public final void serialize(com.fasterxml.jackson.core.JsonGenerator jsongenerator, Object obj) throws IOException
    {
        obj = (LinkMessage)obj;
        jsongenerator.writeStartObject();
        if(((LinkMessage) (obj)).link != null)
        {
            jsongenerator.writeFieldName("link");
            LinkJson.serialize(jsongenerator, ((LinkMessage) (obj)).link);
        }
        MessageBaseJson.serialize(jsongenerator, ((LinkMessage) (obj)));
        jsongenerator.writeEndObject();
    }
}
