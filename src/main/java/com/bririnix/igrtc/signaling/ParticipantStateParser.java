/*
 * Parses one participant-state JSON object, storing the capability text and translating the
 * numeric state code into a ParticipantStatus constant. SessionStateParser calls it for each value
 * in its participantStates map.
 */
package com.bririnix.igrtc.signaling;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class ParticipantStateParser {
  /**
   * Returns null unless p.getCurrentToken() is START_OBJECT. Without a state field, state keeps the int default
   * 0; only a present but unmapped code becomes STATE_OTHER.
   */
  public static ParticipantState parseFromJson(JsonParser p) throws IOException {
    ParticipantState participantState = new ParticipantState();

    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      if ("userCapabilities".equals(fieldName)) {
        // JSON null stays null; other scalars are kept as text.
        participantState.userCapabilities = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getText();
      } else if ("state".equals(fieldName)) {
        // Maps the wire code to the state constant; unmapped codes fall back to the default.
        switch (p.getIntValue()) {
          // Codes 1 to 12 map one to one onto STATE_1 to STATE_12; a wire code of 0 has no case,
          // so it becomes STATE_OTHER just like 13 or -1, which differs from an absent field
          // leaving state at 0. getIntValue does not coerce, so a string or null state makes
          // Jackson throw.
          case 1:
            participantState.state = ParticipantStatus.STATE_1;
            break;
          case 2:
            participantState.state = ParticipantStatus.STATE_2;
            break;
          case 3:
            participantState.state = ParticipantStatus.STATE_3;
            break;
          case 4:
            participantState.state = ParticipantStatus.STATE_4;
            break;
          case 5:
            participantState.state = ParticipantStatus.STATE_5;
            break;
          case 6:
            participantState.state = ParticipantStatus.STATE_6;
            break;
          case 7:
            participantState.state = ParticipantStatus.STATE_7;
            break;
          case 8:
            participantState.state = ParticipantStatus.STATE_8;
            break;
          case 9:
            participantState.state = ParticipantStatus.STATE_9;
            break;
          case 10:
            participantState.state = ParticipantStatus.STATE_10;
            break;
          case 11:
            participantState.state = ParticipantStatus.STATE_11;
            break;
          case 12:
            participantState.state = ParticipantStatus.STATE_12;
            break;
          default:
            // Reached by any present code outside 1 to 12.
            participantState.state = ParticipantStatus.STATE_OTHER;
        }
      }
      // Skips an unmatched object or array value so the loop resumes at the next field name.
      p.skipChildren();
    }

    return participantState;
  }
}
