package com.bririnix.igrtc.signaling;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.ArrayList;
import java.util.List;

public final class MediaUpdateBatchParser {
  /**
   * Returns null unless p.d() is START_OBJECT. Unknown fields are skipped.
   */
  public static MediaUpdateBatch parseFromJson(l p) {
    MediaUpdateBatch obj = new MediaUpdateBatch();

    if (p.d() != o.START_OBJECT) {
      p.c();
      return null;
    }
    while (p.a() != o.END_OBJECT) {
      String fieldName = p.e();
      p.a();
      if ("fromVersion".equals(fieldName)) {
        obj.fromVersion = p.l();
      } else if ("toVersion".equals(fieldName)) {
        obj.toVersion = p.l();
      } else if ("mediaUpdates".equals(fieldName)) {
        List<ParticipantMedia> newList = null;
        // A non-array value leaves mediaUpdates null instead of empty. Entries that parse to null,
        // such as non-object items, are dropped.
        if (p.d() == o.START_ARRAY) {
          newList = new ArrayList<ParticipantMedia>();
          while (p.a() != o.END_ARRAY) {
            ParticipantMedia item = ParticipantMediaParser.parseFromJson(p);
            if (item != null) {
              newList.add(item);
            }
          }
        }
        obj.mediaUpdates = newList;
      }
      p.c();
    }

    return obj;
  }
}
