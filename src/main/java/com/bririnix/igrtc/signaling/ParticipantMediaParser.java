package com.bririnix.igrtc.signaling;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.ArrayList;
import java.util.List;

public final class ParticipantMediaParser {
  /**
   * Returns null unless p.d() is START_OBJECT. Fields may arrive in any order, and unknown ones
   * are skipped.
   */
  public static ParticipantMedia parseFromJson(l p) {
    ParticipantMedia obj = new ParticipantMedia();

    if (p.d() != o.START_OBJECT) {
      p.c();
      return null;
    }
    while (p.a() != o.END_OBJECT) {
      String fieldName = p.e();
      p.a();
      if ("ssrcGroups".equals(fieldName)) {
        List<SsrcGroup> newList = null;
        // A non-array value leaves ssrcGroups null. Items that do not parse as objects are
        // dropped.
        if (p.d() == o.START_ARRAY) {
          newList = new ArrayList<SsrcGroup>();
          while (p.a() != o.END_ARRAY) {
            SsrcGroup item = SsrcGroupParser.parseFromJson(p);
            if (item != null) {
              newList.add(item);
            }
          }
        }
        obj.ssrcGroups = newList;
      } else if ("media".equals(fieldName)) {
        List<MediaDescription> newList = null;
        // media follows the same rule: null for a non-array value, and unparsable items are
        // skipped.
        if (p.d() == o.START_ARRAY) {
          newList = new ArrayList<MediaDescription>();
          while (p.a() != o.END_ARRAY) {
            MediaDescription item = MediaDescriptionParser.parseFromJson(p);
            if (item != null) {
              newList.add(item);
            }
          }
        }
        obj.media = newList;
      } else if ("sourceKey".equals(fieldName)) {
        obj.sourceKey = p.d() == o.VALUE_NULL ? null : p.g();
      }
      p.c();
    }

    return obj;
  }
}
