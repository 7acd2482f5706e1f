/*
 * Streams a tagging search JSON object into a TaggingSearchResponse. It reads results through
 * TaggingSearchResultParser and rank_token directly, and passes every other field to
 * JsonResponseParser.parseField. It returns null when the parser is not positioned on an object.
 */
package com.bririnix.profile.api.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TaggingSearchResponseParser {
    public static TaggingSearchResponse parseFromJson(JsonParser jsonParser) throws IOException {
        TaggingSearchResponse instagramJsonMappedObject = new TaggingSearchResponse();
        // The caller must leave the parser on the object's START_OBJECT; anything else is skipped
        // whole and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instagramJsonMappedObject = null;
        }else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                List arrayList;
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("results".equals(fieldName)) {
                    // A results value that is not an array, such as JSON null, sets results to
                    // null rather than to an empty list.
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        arrayList = new ArrayList();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            TaggingSearchResult parseFromJson = TaggingSearchResultParser.parseFromJson(jsonParser);
                            // Entries that are not objects parse to null and are dropped, so the
                            // list can be shorter than the JSON array.
                            if (parseFromJson != null) {
                                arrayList.add(parseFromJson);
                            }
                        }
                    } else {
                        arrayList = null;
                    }
                    instagramJsonMappedObject.results = arrayList;
                } else if ("rank_token".equals(fieldName)) {
                    instagramJsonMappedObject.rankToken = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;



                } else {
                    JsonResponseParser.parseField(instagramJsonMappedObject, fieldName, jsonParser);
                }
                // Skips any object or array the branch left unread, so the next nextToken lands on
                // the following field name.
                jsonParser.skipChildren();
            }
        }
        return instagramJsonMappedObject;
    }
}
