package com.dalnera.model.hashtag;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes a {@link Hashtag} as the JSON object that the server sends and the recent
 * searches store: id, name, media_count, profile_pic_url, allow_following and following.
 */
public final class HashtagParser {

    /** Writes the hashtag as one object; null strings are left out. */
    public static void serializeToJson(JsonGenerator generator, Hashtag hashtag) throws IOException {
        generator.writeStartObject();
        if (hashtag.id != null) {
            generator.writeStringField("id", hashtag.id);
        }
        if (hashtag.name != null) {
            generator.writeStringField("name", hashtag.name);
        }
        generator.writeNumberField("media_count", hashtag.mediaCount);
        if (hashtag.profilePicUrl != null) {
            generator.writeStringField("profile_pic_url", hashtag.profilePicUrl);
        }
        generator.writeBooleanField("allow_following", hashtag.allowFollowing);
        generator.writeBooleanField("following", hashtag.following);
        generator.writeEndObject();
    }

    /**
     * Returns null, after skipping the value, when the current token is not an object. Unknown
     * fields are skipped; "following" also accepts the server's 0/1 status.
     */
    public static Hashtag parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        Hashtag hashtag = new Hashtag();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(hashtag, fieldName, parser);
            parser.skipChildren();
        }
        return hashtag;
    }

    /**
     * Reads one hashtag field, the parser standing on its value; returns false, reading nothing,
     * for a key that is not a hashtag field.
     */
    public static boolean parseField(Hashtag hashtag, String fieldName, JsonParser parser) throws IOException {
        if ("id".equals(fieldName)) {
            hashtag.id = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
        } else if ("name".equals(fieldName)) {
            hashtag.name = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
        } else if ("media_count".equals(fieldName)) {
            hashtag.mediaCount = parser.getValueAsInt();
        } else if ("profile_pic_url".equals(fieldName)) {
            hashtag.profilePicUrl = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
        } else if ("allow_following".equals(fieldName)) {
            hashtag.allowFollowing = parser.getValueAsBoolean();
        } else if ("following".equals(fieldName)) {
            hashtag.following = parser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT
                    ? parser.getIntValue() != 0 : parser.getValueAsBoolean();
        } else {
            return false;
        }
        return true;
    }
}
