/*
 * Converts a ShareTargetList to and from the JSON string kept by the share target cache's store.
 * serialize writes an object with an "entries" array of the non-null targets and leaves the field
 * out when the list is null. deserialize creates a parser over the text, advances it once, and
 * hands it to ShareTargetListParser.
 */
package com.bririnix.direct.inbox;

import com.dalnera.common.json.JsonFactories;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectShareTargetJson;

import java.io.StringWriter;
import java.io.IOException;

final class ShareTargetListSerializer
    implements com.dalnera.common.storage.keyvalue.StoreSerializer
{
	final ShareTargetCache cache;

    ShareTargetListSerializer(ShareTargetCache owner)
    {
        cache = owner;
    }

    @Override
    public final Object deserialize(String text) throws IOException
    {
        com.fasterxml.jackson.core.JsonParser parser = JsonFactories.factory.createParser(text);
        // A new parser starts before the first token, so it is advanced once to let
        // ShareTargetListParser begin on the opening token.
        parser.nextToken();
        return ShareTargetListParser.parseFromJson(parser);
    }

    @Override
    public final String serialize(Object value) throws IOException
    {
        ShareTargetList targetList = (ShareTargetList)value;
        StringWriter writer = new StringWriter();
        com.fasterxml.jackson.core.JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
        generator.writeStartObject();
        if(targetList.entries != null)
        {
            generator.writeFieldName("entries");
            generator.writeStartArray();
            for(DirectShareTarget target : targetList.entries)
            {
                // Null targets are skipped, so the stored array can be shorter than the in-memory
                // list.
                if(target != null)
                    DirectShareTargetJson.serialize(generator, target);
            }
            generator.writeEndArray();
        }
        generator.writeEndObject();
        // Closing the generator flushes its buffered output into the writer; without it, toString
        // could return incomplete JSON.
        generator.close();
        return writer.toString();
    }
}
