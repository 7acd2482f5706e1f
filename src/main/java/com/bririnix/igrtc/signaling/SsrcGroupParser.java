/*
 * Parses one SSRC-group JSON object into an SsrcGroup, taking the semantics text under either of
 * two key spellings and a numeric value from ssrcs.
 */
package com.bririnix.igrtc.signaling;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class SsrcGroupParser {
  /**
   * Returns null unless p.getCurrentToken() is START_OBJECT. Fields not matched by the two key checks are
   * skipped.
   */
  public static SsrcGroup parseFromJson(JsonParser p) throws IOException {
    SsrcGroup group = new SsrcGroup();

    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      // If both spellings appear, whichever comes later in the stream wins.
      if ("semantics".equals(fieldName) || "semanitcs".equals(fieldName)) {
        group.semantics = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getText();
      } else if ("ssrcs".equals(fieldName)) {
        // getValueAsLong gives 0 for an array or null value; skipChildren below then steps past an
        // array.
        group.ssrc = p.getValueAsLong();
      }
      p.skipChildren();
    }

    return group;
  }
}
