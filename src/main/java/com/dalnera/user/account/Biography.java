/*
 * Reads a biography object from a streaming JSON parser, keeping its raw text and the entities
 * that parse to a known badge type; any other field is skipped.
 */
package com.dalnera.user.account;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A biography with the users and hashtags that it links ("biography_with_entities").
 */
public final class Biography {
    public String text;
    public List<Badge> badges;

    /**
     * Reads {"raw_text": ..., "entities": [...]}; a non-object gives null.
     */
    public static Biography parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        Biography biography = new Biography();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name onto its value.
            parser.nextToken();
            if ("raw_text".equals(fieldName)) {
                biography.text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("entities".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Badge> badges = new ArrayList<Badge>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Badge badge = Badge.parseFromJson(parser);
                    // Drops non-object entities and objects with neither a user nor a hashtag key.
                    if (badge != null && badge.type != null) {
                        badges.add(badge);
                    }
                }
                biography.badges = badges;
            }
            // Skips the nested value of an unknown field; after a handled value it has nothing
            // left to skip.
            parser.skipChildren();
        }
        return biography;
    }
}
