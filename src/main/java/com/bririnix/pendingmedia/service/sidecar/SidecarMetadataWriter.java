/*
 * Serializes a carousel's children into a JSON array of flat objects, one per child, each holding
 * that child's primary and metadata upload params, and stores the array text in the parent's
 * metadata params under children_metadata. The parent's sidecar id is also recorded as
 * client_sidecar_id in its primary params. Children that are carousels themselves are handled
 * first by recursion, so their own nested array is already in their metadata params and ends up as
 * a string field inside their object.
 */
package com.bririnix.pendingmedia.service.sidecar;

import com.fasterxml.jackson.core.JsonGenerator;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.model.mediatype.MediaType;

import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.io.IOException;

public final class SidecarMetadataWriter {
    public static void writeChildrenMetadata(PendingMedia media, SidecarParams sidecarParams) throws IOException {
        List<PendingMedia> children = Collections.unmodifiableList(media.carouselChildren);
        String clientSidecarId = sidecarParams.sidecarId;

        sidecarParams.primaryParams.put("client_sidecar_id", clientSidecarId);
        ShareType type = sidecarParams.mediaType;

        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactories.jsonFactory.createGenerator(writer);
        generator.writeStartArray();

        for (PendingMedia child : children) {
            generator.writeStartObject();

            // Each child's params are built with the parent's share type and the child's own media
            // id.
            SidecarParams childSidecarParams = UploadParamsBuilder.buildParams(type, child, child.mediaId, null);
            boolean isAlbum = (child.mediaType == MediaType.CAROUSEL);
            if (isAlbum) {
                writeChildrenMetadata(child, childSidecarParams);
            }

            // Both maps are HashMaps, so the field order inside each object is not fixed; each
            // value is written as a JSON string, or as null.
            Iterator<Map.Entry<String, String>> entryIterator = childSidecarParams.primaryParams.entrySet().iterator();

            while(entryIterator.hasNext()) {
                Map.Entry<String, String> entry = entryIterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                generator.writeFieldName(key);
                generator.writeObject(value);
            }

            entryIterator = childSidecarParams.metadataParams.entrySet().iterator();

            while(entryIterator.hasNext()) {
                Map.Entry<String, String> entry = entryIterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                generator.writeFieldName(key);
                generator.writeObject(value);
            }

            generator.writeEndObject();
        }

        generator.writeEndArray();
        generator.close();
        String serializedJson = writer.toString();
        // With no children the stored value is the empty array [].
        sidecarParams.metadataParams.put("children_metadata", serializedJson);
    }
}
