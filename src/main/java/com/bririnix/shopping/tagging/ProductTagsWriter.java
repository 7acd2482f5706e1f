/*
 * Serializes tag edits into one JSON object: an "in" array holding the current tags in full, and a
 * "removed" array holding only the product ids of removed tags.
 */
package com.bririnix.shopping.tagging;

import com.fasterxml.jackson.core.JsonGenerator;
import com.bririnix.pendingmedia.model.ProductTagJsonCodec;
import com.bririnix.shopping.model.ProductTag;
import com.dalnera.common.json.JsonFactories;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.io.IOException;

public final class ProductTagsWriter {
    public static String serializeProductTags(List<ProductTag> list, List<ProductTag> list2) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactories.factory.createGenerator(stringWriter);
        generator.writeStartObject();
        generator.writeFieldName("in");
        generator.writeStartArray();
        for (ProductTag tag : list) {
            ProductTagJsonCodec.serialize(tag, generator);
        }
        generator.writeEndArray();
        // The removed key is left out entirely when list2 is null or empty, while "in" is always
        // written, even as an empty array; list itself must be non-null. Example: one kept tag and
        // two removed gives {"in":[{...}],"removed":["id1","id2"]}.
        if (list2 != null && !list2.isEmpty()) {
            generator.writeFieldName("removed");
            generator.writeStartArray();
            Iterator<ProductTag> it = list2.iterator();
            while (it.hasNext()) {
                generator.writeString(it.next().getProduct().getId());
            }
            generator.writeEndArray();
        }
        generator.writeEndObject();
        // Closing flushes the generator's buffered output into the StringWriter before the string
        // is read.
        generator.close();
        return stringWriter.toString();
    }
}
