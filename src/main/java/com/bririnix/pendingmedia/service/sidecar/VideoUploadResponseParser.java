/*
 * Builds a VideoUploadResponse from a Jackson parser positioned on the response object, reading
 * upload_id and video_upload_urls itself and passing every other field to the shared response
 * field parser.
 */
package com.bririnix.pendingmedia.service.sidecar;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.pendingmedia.model.VideoUploadUrl;
import com.bririnix.pendingmedia.model.VideoUploadUrlParser;
import com.dalnera.api.request.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class VideoUploadResponseParser {
    public static VideoUploadResponse parseFromJson(JsonParser parser) throws IOException {
        VideoUploadResponse response = new VideoUploadResponse();
        // A value that is not an object is skipped and yields null instead of a response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            response = null;
        } else {
            while(parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                // Moves from the field name to its value.
                parser.nextToken();
                if ("upload_id".equals(fieldName)) {
                    response.uploadId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                } else {
                    List<VideoUploadUrl> urls;
                    if ("video_upload_urls".equals(fieldName)) {
                        // A value that is not an array sets the list to null; null entries from
                        // the URL parser are dropped from the list.
                        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                            urls = new ArrayList<>();

                            while(parser.nextToken() != JsonToken.END_ARRAY) {
                                VideoUploadUrl url = VideoUploadUrlParser.parseFromJson(parser);
                                if (url != null) {
                                    urls.add(url);
                                }
                            }
                        } else {
                            urls = null;
                        }

                        response.videoUploadUrls = urls;
                    } else {
                        JsonResponseParser.parseField(response, fieldName, parser);
                    }
                }

                // Skips an object or array value left unread; it does nothing on a scalar or on
                // the END_ARRAY left by the URL loop.
                parser.skipChildren();
            }
        }

        return response;
    }
}
