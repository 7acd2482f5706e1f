package com.bririnix.feed.api.response;

import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.model.SurveyData;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the main feed: its rows ("items", each a {@link FeedEntry}), the client session id
 * the server gives it, a survey to show and the megaphone to put above the feed (kept as its JSON
 * text for the megaphone parser).
 */
public class FeedResponse extends ActivityFeedResponse implements com.bririnix.feed.response.PagedResponse {
    public List<FeedEntry> items;
    public String clientSessionId;
    public SurveyData survey;
    /** The "megaphone" object as JSON text; null when the page has none. */
    public String megaphone;
    /** The cursor of the next page ("next_max_id"); null on the last page. */
    public String nextMaxId;
    /** "more_available": false when the server has no further page even with a cursor. */
    public boolean moreAvailable = true;

    /** Returns null for a value that is not an object. */
    public static FeedResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FeedResponse response = new FeedResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("items".equals(fieldName)) {
                response.items = new ArrayList<>();
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        FeedEntry entry = FeedEntry.parseFromJson(parser);
                        if (entry != null) {
                            response.items.add(entry);
                        }
                    }
                }
            } else if ("survey".equals(fieldName)) {
                response.survey = SurveyData.parseFromJson(parser);
            } else if ("next_max_id".equals(fieldName)) {
                response.nextMaxId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            } else if ("more_available".equals(fieldName)) {
                response.moreAvailable = parser.getValueAsBoolean();
            } else if ("client_session_id".equals(fieldName)) {
                response.clientSessionId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("megaphone".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    StringWriter writer = new StringWriter();
                    JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
                    generator.copyCurrentStructure(parser);
                    generator.close();
                    response.megaphone = writer.toString();
                }
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        if (response.items == null) {
            response.items = new ArrayList<>();
        }
        return response;
    }

    @Override
    public String getNextMaxId() {
        return this.nextMaxId;
    }

    @Override
    public boolean hasMore() {
        return this.moreAvailable && this.nextMaxId != null;
    }
}
