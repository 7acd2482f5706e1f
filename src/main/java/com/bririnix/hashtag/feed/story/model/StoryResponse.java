/*
 * Parses one page of a hashtag feed tab from JSON, field by field, into its sections, content
 * warning, related tags, next-page cursor and more-available flag, and hands every other field to
 * the shared response parser. getNextMaxId gives paging the cursor only while the page reports
 * more to load.
 */
package com.bririnix.hashtag.feed.story.model;

import com.bririnix.discovery.section.model.DiscoverySection;
import com.bririnix.discovery.warning.ContentAdvisory;
import com.bririnix.discovery.warning.ContentAdvisoryParser;
import com.bririnix.feed.response.PagedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a hashtag feed tab (TOP or RECENT): its sections, the content warning the hashtag
 * may carry, the related tags and the cursor of the next page.
 */
public class StoryResponse extends ActivityFeedResponse implements PagedResponse {
    public List<DiscoverySection> sections;
    public ContentAdvisory warning;
    public List<String> tags;
    public String cursor;
    public boolean moreAvailable;

    @Override
    public String getNextMaxId() {
        // A page with a cursor but more_available false yields null, so paging stops there.
        return this.moreAvailable ? this.cursor : null;
    }

    /** Returns null, after skipping the value, when the current token is not an object. */
    public static StoryResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Skipping a non-object value such as an array keeps the caller's parser on the
            // following token.
            parser.skipChildren();
            return null;
        }
        StoryResponse response = new StoryResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves onto the field's value, so each branch below starts on it.
            parser.nextToken();
            if ("sections".equals(fieldName)) {
                // The list is created even when the value is not an array, so a present "sections"
                // key gives a non-null, possibly empty list; a missing key leaves null. "tags"
                // works the same way.
                response.sections = new ArrayList<>();
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        DiscoverySection section = DiscoverySection.parseFromJson(parser);
                        if (section != null) {
                            response.sections.add(section);
                        }
                    }
                }
            } else if ("content_advisory".equals(fieldName)) {
                response.warning = ContentAdvisoryParser.parseFromJson(parser);
            } else if ("tags".equals(fieldName)) {
                response.tags = new ArrayList<>();
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Null entries are dropped, and any other scalar is kept as its text.
                        if (parser.getCurrentToken() != JsonToken.VALUE_NULL) {
                            response.tags.add(parser.getText());
                        }
                    }
                }
            } else if ("next_max_id".equals(fieldName)) {
                // Jackson's getText on a JSON null is the text "null", so null is checked for
                // first.
                response.cursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("more_available".equals(fieldName)) {
                response.moreAvailable = parser.getValueAsBoolean();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Passes over any object or array value a branch left unread; after a scalar or a
            // fully read array, it does nothing.
            parser.skipChildren();
        }
        return response;
    }
}
