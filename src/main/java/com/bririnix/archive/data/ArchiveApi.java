package com.bririnix.archive.data;

import com.bririnix.archive.entry.ArchiveEntryPoint;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.ReelAutoArchive;
import com.dalnera.user.account.User;
import com.dalnera.common.api.base.ApiCallback;
import com.bririnix.reels.api.ReelRequests;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.List;

/**
 * Requests that make and edit story highlights: highlights/create_reel/ and
 * highlights/{id}/edit_reel/. Both answer with the highlight reel (ArchiveReelResponse). Media id
 * sets go as JSON arrays; the cover is the JSON object {"media_id", "crop_rect"}, with the crop as
 * [left, top, right, bottom] fractions of the frame.
 */
public final class ArchiveApi {
    private ArchiveApi() {
    }

    /**
     * Turns saving the user's expired stories to the archive on or off: the user's value changes at
     * once and is put back if the server refuses (UserCallbackWrapper). delegate may be null.
     */
    public static ApiRequest setAutoArchive(UserSession session, User user, ReelAutoArchive value, ApiCallback delegate) {
        ApiRequest request = ReelRequests.setSetting(session, "reel_auto_archive", value.name().toLowerCase(java.util.Locale.US));
        request.callback = new UserCallbackWrapper(delegate, user, user.reelAutoArchive);
        user.reelAutoArchive = value;
        return request;
    }

    /** A new highlight of the given media, with the given title, whose cover is coverMediaId. */
    public static ApiRequest<ArchiveReelResponse> createAddRequest(UserSession session, ArchiveEntryPoint source,
                                                                   Collection<String> mediaIds, String title,
                                                                   String coverMediaId, List<Float> cropBounds) {
        ApiRequest<ArchiveReelResponse> request = newRequest(session, "highlights/create_reel/", source);
        request.addParam("media_ids", toJsonArray(mediaIds));
        if (title != null) {
            request.addParam("title", title);
        }
        request.addParam("cover", toCover(coverMediaId, cropBounds));
        return request.build();
    }

    /**
     * Adds and removes media of the highlight reelId. A null title keeps the title, a null cover
     * keeps the cover.
     */
    public static ApiRequest<ArchiveReelResponse> createToggleRequest(UserSession session, String reelId,
                                                                      ArchiveEntryPoint source,
                                                                      Collection<String> addMediaIds,
                                                                      Collection<String> removeMediaIds, String title,
                                                                      String coverMediaId, List<Float> cropBounds) {
        ApiRequest<ArchiveReelResponse> request = newRequest(session, "highlights/" + reelId + "/edit_reel/", source);
        request.addParam("added_media_ids", toJsonArray(addMediaIds));
        request.addParam("removed_media_ids", toJsonArray(removeMediaIds));
        if (title != null) {
            request.addParam("title", title);
        }
        if (coverMediaId != null) {
            request.addParam("cover", toCover(coverMediaId, cropBounds));
        }
        return request.build();
    }

    private static ApiRequest<ArchiveReelResponse> newRequest(UserSession session, String path, ArchiveEntryPoint source) {
        ApiRequest<ArchiveReelResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = path;
        if (source != null) {
            request.addParam("source", source.key);
        }
        request.responseHandler = new JsonResponseHandler<>(ArchiveReelResponse.class);
        request.signed = true;
        return request;
    }

    private static String toJsonArray(Collection<String> values) {
        try {
            StringWriter writer = new StringWriter();
            JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
            generator.writeStartArray();
            if (values != null) {
                for (String value : values) {
                    generator.writeString(value);
                }
            }
            generator.writeEndArray();
            generator.close();
            return writer.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toCover(String mediaId, List<Float> cropBounds) {
        try {
            StringWriter writer = new StringWriter();
            JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
            generator.writeStartObject();
            generator.writeStringField("media_id", mediaId);
            if (cropBounds != null) {
                generator.writeArrayFieldStart("crop_rect");
                for (Float value : cropBounds) {
                    generator.writeNumber(value);
                }
                generator.writeEndArray();
            }
            generator.writeEndObject();
            generator.close();
            return writer.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
