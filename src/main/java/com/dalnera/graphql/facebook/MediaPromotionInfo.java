/*
 * Reads whether a post is promoted, and with what id, status and label, from a Jackson stream
 * positioned on the value's first token. A non-object value is skipped and gives null. Any other
 * value gives a MediaPromotionInfo whose promotion is filled only from an object under
 * "promotion". The status name goes through PromotionNode.boostStatus, so both parsers map names
 * the same way.
 */
package com.dalnera.graphql.facebook;

import com.dalnera.graphql.facebook.enums.BoostedPostStatus;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The promotion of a post, if it has one: its id, status and label.
 */
public final class MediaPromotionInfo {
    /** A post's promotion. */
    public static final class Promotion {
        public String id;
        public BoostedPostStatus status;
        public String label;
    }

    public Promotion promotion;

    public static MediaPromotionInfo parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        MediaPromotionInfo info = new MediaPromotionInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // A null or scalar promotion leaves info.promotion null while a non-null info is still
            // returned, so callers must test info.promotion, not info.
            if ("promotion".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                Promotion promotion = new Promotion();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("id".equals(name)) {
                        promotion.id = parser.getValueAsString();
                    } else if ("status".equals(name)) {
                        // The match is exact and case-sensitive: "ACTIVE" gives ACTIVE, while
                        // "active" or an unknown name gives null.
                        promotion.status = PromotionNode.boostStatus(parser.getValueAsString());
                    } else if ("label".equals(name)) {
                        promotion.label = parser.getValueAsString();
                    }
                    parser.skipChildren();
                }
                info.promotion = promotion;
            }
            parser.skipChildren();
        }
        return info;
    }
}
