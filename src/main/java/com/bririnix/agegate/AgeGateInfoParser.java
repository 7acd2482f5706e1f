/*
 * Reads an age-gate info object from a Jackson stream positioned on its start token. Known string
 * keys are copied into AgeGateInfo, a JSON null sets the field to null, and unknown keys are
 * skipped. If the current token is not START_OBJECT, the value is skipped and null is returned.
 */
package com.bririnix.agegate;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class AgeGateInfoParser {
  public static AgeGateInfo parseFromJson(JsonParser jsonParser) throws IOException {
    AgeGateInfo ageGateInfo = null;
    // Filled as keys are read, and returned only once the whole object has been consumed.
    AgeGateInfo ageGateInfo2 = new AgeGateInfo();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
    } else {
      // Each pass reads a field name and advances onto its value, so the loop ends when the next
      // token is the object's closing brace.
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        if ("message".equals(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            ageGateInfo2.message = null;
          } else {
            ageGateInfo2.message = jsonParser.getText();
          }
        } else if ("title".equals(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            ageGateInfo2.title = null;
          } else {
            ageGateInfo2.title = jsonParser.getText();
          }
        } else if ("body".equals(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            ageGateInfo2.body = null;
          } else {
            ageGateInfo2.body = jsonParser.getText();
          }
        } else if ("button_left".equals(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            ageGateInfo2.buttonLeft = null;
          } else {
            ageGateInfo2.buttonLeft = jsonParser.getText();
          }
        } else if ("button_right".equals(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            ageGateInfo2.buttonRight = null;
          } else {
            ageGateInfo2.buttonRight = jsonParser.getText();
          }
        }
        // Does nothing on scalar values, but for a nested object or array it moves to the matching
        // end token, keeping the loop aligned; e.g. {"title":"T","extra":{"a":1}} yields title "T"
        // with extra stepped over.
        jsonParser.skipChildren();
      }
      ageGateInfo = ageGateInfo2;
    }
    return ageGateInfo;
  }
}
