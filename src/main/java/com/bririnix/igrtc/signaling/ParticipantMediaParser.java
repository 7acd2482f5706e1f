/*
 * Parses one participant's media JSON object, passing each element of the ssrcGroups array to
 * SsrcGroupParser and each element of the media array to MediaDescriptionParser. Only non-null
 * results are kept, in arrival order, so a non-object element simply disappears from its list.
 */
package com.bririnix.igrtc.signaling;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class ParticipantMediaParser {
  /**
   * Returns null unless p.getCurrentToken() is START_OBJECT. Fields may arrive in any order, and unknown ones
   * are skipped.
   */
  public static ParticipantMedia parseFromJson(JsonParser p) throws IOException {
    ParticipantMedia participantMedia = new ParticipantMedia();

    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      if ("ssrcGroups".equals(fieldName)) {
        List<SsrcGroup> newList = null;
        // A non-array value such as null leaves ssrcGroups null; an empty array gives an empty
        // list.
        if (p.getCurrentToken() == JsonToken.START_ARRAY) {
          newList = new ArrayList<SsrcGroup>();
          while (p.nextToken() != JsonToken.END_ARRAY) {
            // The element parser must end on the element's last token so this loop's nextToken
            // lands on the next element or END_ARRAY.
            SsrcGroup item = SsrcGroupParser.parseFromJson(p);
            if (item != null) {
              newList.add(item);
            }
          }
        }
        participantMedia.ssrcGroups = newList;
      } else if ("media".equals(fieldName)) {
        List<MediaDescription> newList = null;
        // Same pattern as ssrcGroups: a non-array value leaves media null.
        if (p.getCurrentToken() == JsonToken.START_ARRAY) {
          newList = new ArrayList<MediaDescription>();
          while (p.nextToken() != JsonToken.END_ARRAY) {
            MediaDescription item = MediaDescriptionParser.parseFromJson(p);
            if (item != null) {
              newList.add(item);
            }
          }
        }
        participantMedia.media = newList;
      } else if ("sourceKey".equals(fieldName)) {
        // JSON null stays null; any other scalar is stored as its text, so the number 12 becomes
        // "12".
        participantMedia.sourceKey = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getText();
      }
      // Moves past an unmatched object or array value; after a scalar or a finished array it does
      // nothing.
      p.skipChildren();
    }

    return participantMedia;
  }
}
