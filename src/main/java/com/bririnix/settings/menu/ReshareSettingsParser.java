/*
 * Reads a JSON object into a ReshareSettingsResponse with a Jackson streaming parser. It handles
 * the "disabled" flag itself and passes every other field to the shared response parser.
 */
package com.bririnix.settings.menu;

import com.dalnera.api.request.JsonResponseParser;

public final class ReshareSettingsParser {

  public static ReshareSettingsResponse parseFromJson(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ReshareSettingsResponse reshareSettings = new ReshareSettingsResponse();

    com.fasterxml.jackson.core.JsonToken token = jsonParser.getCurrentToken();
    // Any non-object value, such as an array or a scalar, is skipped and yields null rather than
    // an empty response.
    if (token != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }

    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      if ("disabled".equals(fieldName)) {
        reshareSettings.disabled = jsonParser.getValueAsBoolean();
      } else {
        // Fields shared by all API responses
        JsonResponseParser.parseField(reshareSettings, fieldName, jsonParser);
      }
      // After each value, this skips any nested object or array left unread, so the next nextToken
      // lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }

    return reshareSettings;
  }
}
