/*
 * Parses a mark-user reply object field by field. age_gated_info and gating go to their own
 * parsers, and every other key is handed to JsonResponseParser.parseField for the inherited
 * fields. A value that is not an object is skipped and gives null.
 */
package com.bririnix.agegate;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.user.account.ProfileMetaParser;
import java.io.IOException;

public final class MarkUserResponseParser {
  public static MarkUserResponse parseFromJson(JsonParser jsonParser) throws IOException {
    MarkUserResponse markUserResponse = null;
    MarkUserResponse markUserResponse2 = new MarkUserResponse();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        if ("age_gated_info".equals(fieldName)) {
          markUserResponse2.ageGateInfo = AgeGateInfoParser.parseFromJson(jsonParser);
        } else if ("gating".equals(fieldName)) {
          markUserResponse2.gating = ProfileMetaParser.parseFromJson(jsonParser);
        } else {
          JsonResponseParser.parseField(markUserResponse2, fieldName, jsonParser);
        }
        // Runs after every field so that an unconsumed nested value is stepped over; after the
        // nested parsers the token is already an end token, so this does nothing.
        jsonParser.skipChildren();
      }
      markUserResponse = markUserResponse2;
    }
    return markUserResponse;
  }
}
