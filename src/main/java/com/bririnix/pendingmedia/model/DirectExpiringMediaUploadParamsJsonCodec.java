/*
 * Reads a JSON object into DirectExpiringMediaUploadParams, mapping its two direct_expiring_media
 * keys to replyType and recipientViewMode.
 */
package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads the DirectExpiringMediaUploadParams object that PendingMediaJsonCodec writes inline. */
public final class DirectExpiringMediaUploadParamsJsonCodec {

    private DirectExpiringMediaUploadParamsJsonCodec() {
    }

    public static DirectExpiringMediaUploadParams parseFromJson(JsonParser parser) throws IOException {
        // Any token other than an object start gives null once its value is skipped.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        DirectExpiringMediaUploadParams params = new DirectExpiringMediaUploadParams();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("direct_expiring_media_reply_type".equals(fieldName)) {
                // A JSON null stays null; any other value is kept as its text, so the number 2
                // becomes "2".
                params.replyType = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("direct_expiring_media_recipient_view_mode".equals(fieldName)) {
                params.recipientViewMode = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            }
            // Passes over nested values under unknown keys, keeping the loop on field names.
            parser.skipChildren();
        }
        return params;
    }
}
