package com.bririnix.direct.inbox;

import com.dalnera.common.json.JsonFactories;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectShareTargetJson;

import java.io.StringWriter;
import java.io.IOException;

/**
 * Converts ShareTargetList to and from the JSON text that FileStore keeps.
 */
final class ShareTargetListSerializer
    implements com.dalnera.common.storage.keyvalue.StoreSerializer
{
	final ShareTargetCache cache;

    ShareTargetListSerializer(ShareTargetCache owner)
    {
        cache = owner;
    }

    @Override
    public final Object deserialize(String s) throws IOException
    {
        com.fasterxml.jackson.core.JsonParser jsonparser = JsonFactories.factory.createParser(s);
        jsonparser.nextToken();
        return ShareTargetListParser.parseFromJson(jsonparser);
    }

    @Override
    public final String serialize(Object obj) throws IOException
    {
        ShareTargetList sharetargetlist = (ShareTargetList)obj;
        StringWriter stringwriter = new StringWriter();
        com.fasterxml.jackson.core.JsonGenerator jsongenerator = JsonFactories.factory.createGenerator(stringwriter);
        jsongenerator.writeStartObject();
        // A null entries list leaves the key out. Null targets inside the list are skipped, so
        // fewer may be stored than were passed.
        if(sharetargetlist.entries != null)
        {
            jsongenerator.writeFieldName("entries");
            jsongenerator.writeStartArray();
            for(DirectShareTarget target : sharetargetlist.entries)
            {
                if(target != null)
                    DirectShareTargetJson.serialize(jsongenerator, target);
            }
            jsongenerator.writeEndArray();
        }
        jsongenerator.writeEndObject();
        jsongenerator.close();
        return stringwriter.toString();
    }
}
