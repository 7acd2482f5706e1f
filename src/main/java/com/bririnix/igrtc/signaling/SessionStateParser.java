/*
 * Parses a session-state JSON object into a SessionStateMessage, reading participantStates as a
 * nested object whose field names become map keys and whose values go through
 * ParticipantStateParser.
 */
package com.bririnix.igrtc.signaling;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.HashMap;
import java.io.IOException;

public final class SessionStateParser {
  /**
   * Returns null unless p.getCurrentToken() is START_OBJECT. Unknown fields are skipped, so absent ones stay
   * null.
   */
  public static SessionStateMessage parseFromJson(JsonParser p) throws IOException {
    SessionStateMessage message = new SessionStateMessage();

    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      if ("version".equals(fieldName)) {
        // A present but null or non-numeric version becomes 0; an absent one stays null.
        message.version = p.getValueAsInt();
      } else if ("participantStates".equals(fieldName)) {
        HashMap<String, ParticipantState> newMap = null;
        // Only a JSON object fills the map; any other value leaves participantStates null.
        if (p.getCurrentToken() == JsonToken.START_OBJECT) {
          newMap = new HashMap<String, ParticipantState>();
          while (p.nextToken() != JsonToken.END_OBJECT) {
            // Inside the nested object the current token is FIELD_NAME, so getText yields the key.
            String key = p.getText();
            p.nextToken();
            // An explicit null is kept as a null entry, but a non-object value is rejected by the
            // state parser and its key left out: {"a":null,"b":5} yields one entry, a mapped to
            // null. A repeated key keeps the later value.
            if (p.getCurrentToken() == JsonToken.VALUE_NULL) {
              newMap.put(key, null);
            } else {
              ParticipantState value = ParticipantStateParser.parseFromJson(p);
              if (value != null) {
                newMap.put(key, value);
              }
            }
          }
        }
        message.participantStates = newMap;
      }
      p.skipChildren();
    }

    return message;
  }
}
