package com.bririnix.agegate;

import com.a.a.a.l;
import com.a.a.a.o;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.user.account.ProfileMetaParser;

public final class MarkUserResponseParser {
  /**
   * Returns null when the input is not at START_OBJECT.
   */
  public static MarkUserResponse parseFromJson(l jsonParser) {
    MarkUserResponse markUserResponse = null;
    MarkUserResponse markUserResponse2 = new MarkUserResponse();
    if (jsonParser.d() != o.START_OBJECT) {
      jsonParser.c();
    } else {
      while (jsonParser.a() != o.END_OBJECT) {
        String fieldName = jsonParser.e();
        jsonParser.a();
        // The key is "age_gated_info"; any key not matched here goes to
        // JsonResponseParser.parseField on the same object.
        if ("age_gated_info".equals(fieldName)) {
          markUserResponse2.ageGateInfo = AgeGateInfoParser.parseFromJson(jsonParser);
        } else if ("gating".equals(fieldName)) {
          markUserResponse2.gating = ProfileMetaParser.parseFromJson(jsonParser);
        } else {
          JsonResponseParser.parseField(markUserResponse2, fieldName, jsonParser);
        }
        jsonParser.c();
      }
      markUserResponse = markUserResponse2;
    }
    return markUserResponse;
  }
}
