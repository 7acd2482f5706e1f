/*
 * Parses a cover image object into CoverImage, copying width, height and url and ignoring other
 * fields. A value that is not an object is skipped and null is returned.
 */
package com.bririnix.archive.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CoverImageParser {
  public static CoverImage parseFromJson(JsonParser parser) throws IOException {
      CoverImage coverImage = new CoverImage();
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      coverImage = null;
    }
    else {
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        parser.nextToken();
        if ("width".equals(fieldName)) {
          // getValueAsInt yields 0 for a value it cannot convert, such as null or non-numeric
          // text.
          coverImage.width = parser.getValueAsInt();
        } else if ("height".equals(fieldName)) {
          coverImage.height = parser.getValueAsInt();
        } else if ("url".equals(fieldName)) {
          coverImage.url = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText());
        }
        parser.skipChildren();
      }
    }
    return coverImage;
  }
}
