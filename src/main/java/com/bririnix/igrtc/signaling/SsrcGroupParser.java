package com.bririnix.igrtc.signaling;

import com.a.a.a.l;
import com.a.a.a.o;

public final class SsrcGroupParser {
  /**
   * Returns null unless p.d() is START_OBJECT. Fields not matched by the two key checks are
   * skipped.
   */
  public static SsrcGroup parseFromJson(l p) {
    SsrcGroup obj = new SsrcGroup();

    if (p.d() != o.START_OBJECT) {
      p.c();
      return null;
    }
    while (p.a() != o.END_OBJECT) {
      String fieldName = p.e();
      p.a();
      if ("semanitcs".equals(fieldName)) {
        obj.semantics = p.d() == o.VALUE_NULL ? null : p.g();
      } else if ("ssrcs".equals(fieldName)) {
        obj.ssrc = p.m();
      }
      p.c();
    }

    return obj;
  }
}
