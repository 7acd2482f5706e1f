/*
 * Reads one media-description JSON object from a Jackson token stream into a MediaDescription,
 * field by field; ParticipantMediaParser calls it for each element of a media array.
 */
package com.bririnix.igrtc.signaling;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class MediaDescriptionParser {
  /**
   * Returns null unless p.getCurrentToken() is START_OBJECT. Unknown fields are skipped.
   */
  public static MediaDescription parseFromJson(JsonParser p) throws IOException {
    MediaDescription description = new MediaDescription();

    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      if ("type".equals(fieldName)) {
        // getValueAsInt coerces rather than throws, so a present but null or non-numeric type
        // becomes 0, while an absent type stays null.
        description.type = p.getValueAsInt();
      } else if ("id".equals(fieldName)) {
        description.id = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getText();
      } else if ("ssrcs".equals(fieldName)) {
        List<Long> newList = null;
        // Only an array fills the list; any other value, such as null, leaves ssrcs null, and an
        // empty array gives an empty list.
        if (p.getCurrentToken() == JsonToken.START_ARRAY) {
          newList = new ArrayList<Long>();
          while (p.nextToken() != JsonToken.END_ARRAY) {
            // Null elements are dropped, so [5, null, 7] yields [5, 7].
            Long value = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(p.getValueAsLong());
            if (value != null) {
              newList.add(value);
            }
          }
        }
        description.ssrcs = newList;
      } else if ("enabled".equals(fieldName)) {
        // A missing or unconvertible enabled value leaves the flag false.
        description.enabled = p.getValueAsBoolean();
      }
      // After a scalar this does nothing; after an unmatched object or array value it moves to
      // that value's end token, so the next nextToken reads the following field name.
      p.skipChildren();
    }

    return description;
  }
}
