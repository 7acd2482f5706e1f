/*
 * Builds an ArchiveFeedResponse from the current JSON object. It reads more_available, max_id and
 * an items array parsed by FeedItem.parseFromJson, and passes every other field to
 * JsonResponseParser.parseField. When the current token is not START_OBJECT, the value is skipped
 * and null is returned.
 */
package com.bririnix.archive.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.request.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class ArchiveFeedResponseParser {

    public static ArchiveFeedResponse parseFromJson(JsonParser parser) throws IOException {
        ArchiveFeedResponse response = new ArchiveFeedResponse();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            response = null;
        } else {
          while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value, so each branch reads the value token.
            parser.nextToken();
            if ("more_available".equals(fieldName)) {
              response.moreAvailable = Boolean.valueOf(parser.getValueAsBoolean());
            } else if ("max_id".equals(fieldName)) {
              response.maxId = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText());
            } else if ("items".equals(fieldName)) {
              @SuppressWarnings("unchecked")
			List<FeedItem> items = null;
              // If items is not an array, the response's initial empty list is replaced by null;
              // items that parse to null are left out.
              if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                items = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                  FeedItem feedItem = FeedItem.parseFromJson(parser);
                  if (feedItem != null) {
                    items.add(feedItem);
                  }
                }
              }
              response.items = items;
            } else {
              JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Skips a nested value that no branch consumed; otherwise does nothing.
            parser.skipChildren();
          }
        }
      return response;
    }
}
