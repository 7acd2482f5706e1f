package com.bririnix.agegate;

import com.a.a.a.l;
import com.a.a.a.o;

public final class AgeGateInfoParser {
  /**
   * Returns null, not an empty AgeGateInfo, when the input is not at START_OBJECT.
   */
  public static AgeGateInfo parseFromJson(l jsonParser) {
    AgeGateInfo ageGateInfo = null;
    AgeGateInfo ageGateInfo2 = new AgeGateInfo();
    if (jsonParser.d() != o.START_OBJECT) {
      jsonParser.c();
    } else {
      // Reads a key, then its value; keys other than the five below are ignored.
      while (jsonParser.a() != o.END_OBJECT) {
        // A repeated key overwrites the earlier value, so the last one wins.
        String fieldName = jsonParser.e();
        jsonParser.a();
        if ("message".equals(fieldName)) {
          // An explicit JSON null sets the field to null and replaces any earlier value.
          if (jsonParser.d() == o.VALUE_NULL) {
            ageGateInfo2.message = null;
          } else {
            ageGateInfo2.message = jsonParser.g();
          }
        } else if ("title".equals(fieldName)) {
          if (jsonParser.d() == o.VALUE_NULL) {
            ageGateInfo2.title = null;
          } else {
            ageGateInfo2.title = jsonParser.g();
          }
        } else if ("body".equals(fieldName)) {
          if (jsonParser.d() == o.VALUE_NULL) {
            ageGateInfo2.body = null;
          } else {
            ageGateInfo2.body = jsonParser.g();
          }
        } else if ("button_left".equals(fieldName)) {
          if (jsonParser.d() == o.VALUE_NULL) {
            ageGateInfo2.buttonLeft = null;
          } else {
            ageGateInfo2.buttonLeft = jsonParser.g();
          }
        } else if ("button_right".equals(fieldName)) {
          if (jsonParser.d() == o.VALUE_NULL) {
            ageGateInfo2.buttonRight = null;
          } else {
            ageGateInfo2.buttonRight = jsonParser.g();
          }
        }
        jsonParser.c();
      }
      ageGateInfo = ageGateInfo2;
    }
    return ageGateInfo;
  }
}
