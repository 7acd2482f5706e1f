package com.bririnix.brandedcontent.json;

import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Writes the change of a post's or story's business partner for an edit (the sponsor_tags field):
 * {"in": [{"sponsor_id": ...}], "removed": [sponsor_id]}, with the new partner under "in" (empty
 * when it is taken off) and the former one under "removed" (left out when there was none).
 */
public final class BrandedContentTagWriter {
    private BrandedContentTagWriter() {
    }

    /** Whether the selected partner differs from the original one (either may be null). */
    public static boolean isChanged(BrandedContentTag original, BrandedContentTag selected) {
        String originalId = original != null ? original.userId : null;
        String selectedId = selected != null ? selected.userId : null;
        return originalId == null ? selectedId != null : !originalId.equals(selectedId);
    }

    public static String serializeBrandedContentTags(BrandedContentTag selected, BrandedContentTag original) throws IOException {
        StringWriter out = new StringWriter();
        JsonGenerator generator = JsonFactories.factory.createGenerator(out);
        generator.writeStartObject();
        generator.writeFieldName("in");
        generator.writeStartArray();
        if (selected != null) {
            generator.writeStartObject();
            generator.writeStringField("sponsor_id", selected.userId);
            generator.writeEndObject();
        }
        generator.writeEndArray();
        if (original != null && isChanged(original, selected)) {
            generator.writeFieldName("removed");
            generator.writeStartArray();
            generator.writeString(original.userId);
            generator.writeEndArray();
        }
        generator.writeEndObject();
        generator.close();
        return out.toString();
    }

    /** The same as isChanged: an edit sends sponsor_tags only when the partner changed. */
    public static boolean canSerialize(BrandedContentTag original, BrandedContentTag selected) {
        return isChanged(original, selected);
    }

    /** The same as serializeBrandedContentTags. */
    public static String serialize(BrandedContentTag selected, BrandedContentTag original) throws IOException {
        return serializeBrandedContentTags(selected, original);
    }
}
