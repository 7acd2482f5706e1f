/*
 * Fills an ArchiveReelResponse from the current JSON object: the reel field goes through
 * ReelParser and any other field through JsonResponseParser.parseField. A value that is not an
 * object gives null.
 */
package com.bririnix.archive.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.reels.model.ReelParser;
import com.dalnera.api.request.JsonResponseParser;
import java.io.IOException;

public final class ArchiveReelResponseParser {
    public static ArchiveReelResponse parseFromJson(JsonParser parser) throws IOException {
        ArchiveReelResponse response = new ArchiveReelResponse();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            response = null;
        } else {
          while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("reel".equals(fieldName)) {
              response.reel = ReelParser.parseFromJson(parser);
            } else {
              JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Skips whatever part of a nested value the branch left unread, which keeps the loop
            // aligned on the next field name.
            parser.skipChildren();
          }
        }
      return response;
    }
  }
