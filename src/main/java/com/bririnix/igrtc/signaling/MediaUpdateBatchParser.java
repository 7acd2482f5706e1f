/*
 * Parses a version-update JSON object into a MediaUpdateBatch, handing each element of
 * mediaUpdates to ParticipantMediaParser and keeping the non-null results in order.
 */
package com.bririnix.igrtc.signaling;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class MediaUpdateBatchParser {
  /**
   * Returns null unless p.getCurrentToken() is START_OBJECT. Unknown fields are skipped.
   */
  public static MediaUpdateBatch parseFromJson(JsonParser p) throws IOException {
    MediaUpdateBatch batch = new MediaUpdateBatch();

    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      if ("fromVersion".equals(fieldName)) {
        // A present but null or non-numeric version becomes 0 through getValueAsInt; an absent one
        // stays null.
        batch.fromVersion = p.getValueAsInt();
      } else if ("toVersion".equals(fieldName)) {
        batch.toVersion = p.getValueAsInt();
      } else if ("mediaUpdates".equals(fieldName)) {
        List<ParticipantMedia> newList = null;
        // Any value other than an array leaves mediaUpdates null rather than empty.
        if (p.getCurrentToken() == JsonToken.START_ARRAY) {
          newList = new ArrayList<ParticipantMedia>();
          while (p.nextToken() != JsonToken.END_ARRAY) {
            // The item parser leaves the stream on the element's last token, so this loop's
            // nextToken reaches the next element or END_ARRAY; non-object elements come back null
            // and are dropped.
            ParticipantMedia item = ParticipantMediaParser.parseFromJson(p);
            if (item != null) {
              newList.add(item);
            }
          }
        }
        batch.mediaUpdates = newList;
      }
      p.skipChildren();
    }

    return batch;
  }
}
