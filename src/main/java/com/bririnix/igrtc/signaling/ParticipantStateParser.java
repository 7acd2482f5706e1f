package com.bririnix.igrtc.signaling;

import com.a.a.a.l;
import com.a.a.a.o;

public final class ParticipantStateParser {
  /**
   * Returns null unless p.d() is START_OBJECT. Without a state field, state keeps the int default
   * 0; only a present but unmapped code becomes STATE_OTHER.
   */
  public static ParticipantState parseFromJson(l p) {
    ParticipantState obj = new ParticipantState();

    if (p.d() != o.START_OBJECT) {
      p.c();
      return null;
    }
    while (p.a() != o.END_OBJECT) {
      String fieldName = p.e();
      p.a();
      if ("userCapabilities".equals(fieldName)) {
        obj.userCapabilities = p.d() == o.VALUE_NULL ? null : p.g();
      } else if ("state".equals(fieldName)) {
        // Maps the wire code to the state constant; unmapped codes fall back to the default.
        switch (p.h()) {
          // Wire code 0 has no case here, so it maps to STATE_OTHER. ErrorDetailParser does map
          // code 0.
          case 1:
            obj.state = ParticipantStatus.STATE_1;
            break;
          case 2:
            obj.state = ParticipantStatus.STATE_2;
            break;
          case 3:
            obj.state = ParticipantStatus.STATE_3;
            break;
          case 4:
            obj.state = ParticipantStatus.STATE_4;
            break;
          case 5:
            obj.state = ParticipantStatus.STATE_5;
            break;
          case 6:
            obj.state = ParticipantStatus.STATE_6;
            break;
          case 7:
            obj.state = ParticipantStatus.STATE_7;
            break;
          case 8:
            obj.state = ParticipantStatus.STATE_8;
            break;
          case 9:
            obj.state = ParticipantStatus.STATE_9;
            break;
          case 10:
            obj.state = ParticipantStatus.STATE_10;
            break;
          case 11:
            obj.state = ParticipantStatus.STATE_11;
            break;
          case 12:
            obj.state = ParticipantStatus.STATE_12;
            break;
          default:
            obj.state = ParticipantStatus.STATE_OTHER;
        }
      }
      p.c();
    }

    return obj;
  }
}
