package com.bririnix.pendingmedia.service.sidecar;

import com.a.a.a.l;
import com.a.a.a.o;
import com.bririnix.pendingmedia.model.VideoUploadUrl;
import com.bririnix.pendingmedia.model.VideoUploadUrlParser;
import com.dalnera.api.response.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;

public final class VideoUploadResponseParser {
    /**
     * Returns null, not an empty response, when the input does not start with an object.
     */
    public static VideoUploadResponse parseFromJson(l parser) {
        VideoUploadResponse response = new VideoUploadResponse();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            response = null;
        } else {
            while(parser.a() != o.END_OBJECT) {
                String fieldName = parser.e();
                parser.a();
                // An explicit JSON null leaves uploadId null.
                if ("upload_id".equals(fieldName)) {
                    response.uploadId = parser.d() == o.VALUE_NULL ? null : parser.g();
                } else {
                    List<VideoUploadUrl> urls;
                    if ("video_upload_urls".equals(fieldName)) {
                        // A value that isn't an array sets the list to null rather than empty.
                        if (parser.d() == o.START_ARRAY) {
                            urls = new ArrayList<>();

                            while(parser.a() != o.END_ARRAY) {
                                VideoUploadUrl url = VideoUploadUrlParser.parseFromJson(parser);
                                // Entries the element parser returns as null are dropped, so the
                                // list may be shorter than the JSON array.
                                if (url != null) {
                                    urls.add(url);
                                }
                            }
                        } else {
                            urls = null;
                        }

                        response.videoUploadUrls = urls;
                    } else {
                        // Any other field is handed to the shared response parser, so base
                        // ActivityFeedResponse fields are filled here too.
                        JsonResponseParser.parseField(response, fieldName, parser);
                    }
                }

                parser.c();
            }
        }

        return response;
    }
}
