package com.bririnix.igrtc.signaling;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class ErrorDetailParser {
  /**
   * Returns null unless p.getCurrentToken() is START_OBJECT. Without a reason field, reason keeps the int
   * default 0; only a present but unmapped code becomes REASON_OTHER.
   */
  public static ErrorDetail parseFromJson(JsonParser p) throws IOException {
    ErrorDetail detail = new ErrorDetail();

    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      // The wire key is detailedReasonString, while the field is detailedReason.
      if ("detailedReasonString".equals(fieldName)) {
        detail.detailedReason = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getText();
      } else if ("reason".equals(fieldName)) {
        // Maps the wire code to the reason constant; unmapped codes fall back to the default.
        switch (p.getIntValue()) {
          case 0:
            detail.reason = ErrorReason.REASON_0;
            break;
          case 1:
            detail.reason = ErrorReason.REASON_1;
            break;
          case 2:
            detail.reason = ErrorReason.REASON_2;
            break;
          case 3:
            detail.reason = ErrorReason.REASON_3;
            break;
          case 4:
            detail.reason = ErrorReason.REASON_4;
            break;
          case 5:
            detail.reason = ErrorReason.REASON_5;
            break;
          case 6:
            detail.reason = ErrorReason.REASON_6;
            break;
          default:
            detail.reason = ErrorReason.REASON_OTHER;
        }
      }
      p.skipChildren();
    }

    return detail;
  }
}
