/*
 * Builds the JSON text of a tag edit in one pass through a Jackson generator writing into a
 * string: added tags go under "in", each with its user id and, when known, its position, and
 * removed tags go under "removed" as bare ids. Both arrays are always written, empty when their
 * list is null.
 */
package com.dalnera.model.people.json;

import android.graphics.PointF;

import com.dalnera.common.json.JsonFactories;
import com.dalnera.model.people.PeopleTag;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

/**
 * Writes the people tags of an edit as the server takes them:
 * {"in": [{"user_id": ..., "position": [x, y]}, ...], "removed": [user_id, ...]}.
 */
public final class PeopleTagSerializer {

    public static String serializePeopleTags(List<PeopleTag> added, List<PeopleTag> removed) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
        generator.writeStartObject();
        generator.writeFieldName("in");
        generator.writeStartArray();
        if (added != null) {
            for (PeopleTag tag : added) {
                generator.writeStartObject();
                generator.writeStringField("user_id", tag.getId());
                PointF position = tag.position;
                // A tag with no position is written as {"user_id": ...} alone; a tag of user 5 at
                // (0.5, 0.25) gives {"user_id":"5","position":[0.5,0.25]}.
                if (position != null) {
                    generator.writeFieldName("position");
                    generator.writeStartArray();
                    generator.writeNumber(position.x);
                    generator.writeNumber(position.y);
                    generator.writeEndArray();
                }
                generator.writeEndObject();
            }
        }
        generator.writeEndArray();
        generator.writeFieldName("removed");
        generator.writeStartArray();
        if (removed != null) {
            for (PeopleTag tag : removed) {
                generator.writeString(tag.getId());
            }
        }
        generator.writeEndArray();
        generator.writeEndObject();
        // Closing flushes the generator's buffer into the writer, so reading the writer before
        // this could miss output.
        generator.close();
        return writer.toString();
    }
}
