package com.bririnix.settings.menu;

import com.dalnera.api.request.JsonResponseParser;

public final class ReshareSettingsParser {

  public static ReshareSettingsResponse parseFromJson(com.a.a.a.l jsonParser) {
    ReshareSettingsResponse reshareSettings = new ReshareSettingsResponse();

    com.a.a.a.o token = jsonParser.d();
    // Anything other than an object start returns null, so callers must handle a missing result.
    if (token != com.a.a.a.o.START_OBJECT) {
      jsonParser.c();
      return null;
    }

    while (jsonParser.a() != com.a.a.a.o.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      // Only "disabled" is read here; every other field name goes to the shared response parser.
      if ("disabled".equals(fieldName)) {
        reshareSettings.disabled = jsonParser.o();
      } else {
        // Fields shared by all API responses
        JsonResponseParser.parseField(reshareSettings, fieldName, jsonParser);
      }
      jsonParser.c();
    }

    return reshareSettings;
  }
}
