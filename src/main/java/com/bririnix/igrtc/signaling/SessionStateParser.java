package com.bririnix.igrtc.signaling;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.HashMap;

public final class SessionStateParser {
  /**
   * Returns null unless p.d() is START_OBJECT. Unknown fields are skipped, so absent ones stay
   * null.
   */
  public static SessionStateMessage parseFromJson(l p) {
    SessionStateMessage obj = new SessionStateMessage();

    if (p.d() != o.START_OBJECT) {
      p.c();
      return null;
    }
    while (p.a() != o.END_OBJECT) {
      String fieldName = p.e();
      p.a();
      if ("version".equals(fieldName)) {
        obj.version = p.l();
      } else if ("participantStates".equals(fieldName)) {
        HashMap<String, ParticipantState> newMap = null;
        if (p.d() == o.START_OBJECT) {
          newMap = new HashMap<String, ParticipantState>();
          while (p.a() != o.END_OBJECT) {
            String key = p.g();
            p.a();
            // An explicit JSON null is kept as a null entry, so the key stays in the map.
            if (p.d() == o.VALUE_NULL) {
              newMap.put(key, null);
            } else {
              ParticipantState value = ParticipantStateParser.parseFromJson(p);
              // A participant that does not parse as an object is dropped.
              if (value != null) {
                newMap.put(key, value);
              }
            }
          }
        }
        // Any non-object value leaves participantStates null rather than an empty map.
        obj.participantStates = newMap;
      }
      p.c();
    }

    return obj;
  }
}
