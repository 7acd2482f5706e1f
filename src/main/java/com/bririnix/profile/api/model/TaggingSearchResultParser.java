/*
 * Reads one search result object, filling user through User.parseUser and hashtag through
 * HashtagParser, and skips all other keys without storing them. It returns null when the current
 * token is not START_OBJECT, and TaggingSearchResponseParser drops such entries.
 */
package com.bririnix.profile.api.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.model.hashtag.HashtagParser;
import com.dalnera.user.account.User;

import java.io.IOException;

public final class TaggingSearchResultParser {
    public static TaggingSearchResult parseFromJson(JsonParser jsonParser) throws IOException {
        TaggingSearchResult instagramJsonMappedObject = new TaggingSearchResult();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instagramJsonMappedObject = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Steps from the field name onto its value, so each parser below starts on the
                // value token.
                jsonParser.nextToken();
                if ("user".equals(fieldName)) {
                    instagramJsonMappedObject.user = User.parseUser(jsonParser);
                } else if ("hashtag".equals(fieldName)) {
                    instagramJsonMappedObject.hashtag = HashtagParser.parseFromJson(jsonParser);
                }
                // Skips the nested value of an unknown key and does nothing on scalars, which
                // keeps the loop aligned on field names.
                jsonParser.skipChildren();
            }
        }
        return instagramJsonMappedObject;
    }
}
