package com.bririnix.igrtc.signaling;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.ArrayList;
import java.util.List;

public final class MediaDescriptionParser {
  /**
   * Returns null unless p.d() is START_OBJECT. Unknown fields are skipped.
   */
  public static MediaDescription parseFromJson(l p) {
    MediaDescription obj = new MediaDescription();

    if (p.d() != o.START_OBJECT) {
      p.c();
      return null;
    }
    while (p.a() != o.END_OBJECT) {
      String fieldName = p.e();
      p.a();
      if ("type".equals(fieldName)) {
        obj.type = p.l();
      } else if ("id".equals(fieldName)) {
        obj.id = p.d() == o.VALUE_NULL ? null : p.g();
      } else if ("ssrcs".equals(fieldName)) {
        List<Long> newList = null;
        // Any non-array value leaves ssrcs null. Null values inside the array are dropped, so the
        // list can be shorter than the input.
        if (p.d() == o.START_ARRAY) {
          newList = new ArrayList<Long>();
          while (p.a() != o.END_ARRAY) {
            Long value = p.m();
            if (value != null) {
              newList.add(value);
            }
          }
        }
        obj.ssrcs = newList;
      } else if ("enabled".equals(fieldName)) {
        obj.enabled = p.o();
      }
      p.c();
    }

    return obj;
  }
}
