/*
 * Writes one media item as a single JSON object using the server's field names, and writes each
 * carousel child the same way through recursion. Null strings and null optional parts (type, user,
 * counts, images, videos, children) are left out rather than written as JSON null. Times,
 * dimensions and the audio and like flags are always written. The caller owns the generator and
 * must call serialize where a JSON value may start.
 */
package com.bririnix.feed.items;

import com.dalnera.model.media.MediaDimensions;
import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Writes a media as the JSON object that {@link FeedItem#parse} reads back (the server's field
 * names), for the media a pending post keeps on disk: ids, type, times, owner, counts, like state,
 * image and video versions and carousel children.
 */
public final class FeedItemJsonCodec {
    private FeedItemJsonCodec() {
    }

    public static void serialize(JsonGenerator g, FeedItem item) throws IOException {
        g.writeStartObject();
        writeString(g, "id", item.id);
        writeString(g, "pk", item.mediaId);
        writeString(g, "code", item.mediaCode);
        // A null type leaves out media_type altogether instead of writing a made-up number.
        if (item.mediaType != null) {
            g.writeNumberField("media_type", item.mediaType.value);
        }
        g.writeNumberField("taken_at", item.takenAt);
        g.writeNumberField("device_timestamp", item.timestamp);
        User user = item.user;
        // Only these four user fields are written, so other user data does not survive a round
        // trip.
        if (user != null) {
            g.writeObjectFieldStart("user");
            writeString(g, "id", user.id);
            writeString(g, "username", user.username);
            writeString(g, "full_name", user.fullName);
            writeString(g, "profile_pic_url", user.profilePicUrl);
            g.writeEndObject();
        }
        if (item.likeCount != null) {
            g.writeNumberField("like_count", item.likeCount);
        }
        if (item.commentCount != null) {
            g.writeNumberField("comment_count", item.commentCount);
        }
        // has_liked is true only for LIKED, so NOT_LIKED, null and the action values LIKE and
        // UNLIKE all write false.
        g.writeBooleanField("has_liked", item.likeStatus == LikeAction.LIKED);
        g.writeBooleanField("has_audio", item.hasAudio);
        g.writeNumberField("original_width", item.originalWidth);
        g.writeNumberField("original_height", item.originalHeight);
        if (item.imageVersions != null) {
            g.writeObjectFieldStart("image_versions2");
            g.writeArrayFieldStart("candidates");
            for (MediaDimensions candidate : item.imageVersions.candidates) {
                g.writeStartObject();
                writeString(g, "url", candidate.url);
                g.writeNumberField("width", candidate.width);
                g.writeNumberField("height", candidate.height);
                g.writeEndObject();
            }
            g.writeEndArray();
            g.writeEndObject();
        }
        // video_duration is written only in this branch, so a media with no video versions has no
        // duration field.
        if (item.videoVersions != null) {
            g.writeArrayFieldStart("video_versions");
            for (com.dalnera.common.ad.VideoVersion version : item.videoVersions) {
                g.writeStartObject();
                g.writeNumberField("type", version.type);
                writeString(g, "url", version.url);
                writeString(g, "id", version.id);
                g.writeNumberField("width", version.width);
                g.writeNumberField("height", version.height);
                g.writeNumberField("bitrate", version.bitrate);
                g.writeEndObject();
            }
            g.writeEndArray();
            g.writeNumberField("video_duration", item.videoDuration);
        }
        if (item.carouselMedia != null) {
            g.writeArrayFieldStart("carousel_media");
            // Each child is written in full as an object in the array, and a child with its own
            // carouselMedia recurses again.
            for (FeedItem child : item.carouselMedia) {
                serialize(g, child);
            }
            g.writeEndArray();
        }
        g.writeEndObject();
    }

    private static void writeString(JsonGenerator g, String name, String value) throws IOException {
        // Skipping null keeps the field absent, but an empty string is still written.
        if (value != null) {
            g.writeStringField(name, value);
        }
    }
}
