package com.bririnix.archive.data;

import com.a.a.a.l;
import com.a.a.a.o;

public final class CoverImageParser {
  /**
   * Returns null unless at START_OBJECT; reads width, height and url, and ignores every other
   * field.
   */
  public static CoverImage parseFromJson(l parser) {
      CoverImage coverImage = new CoverImage();
    if (parser.d() != o.START_OBJECT)
    {
      parser.c();
      coverImage = null;
    }
    else {
      while (parser.a() != o.END_OBJECT) {
        String fieldName = parser.e();
        parser.a();
        if ("width".equals(fieldName)) {
          coverImage.width = parser.l();
        } else if ("height".equals(fieldName)) {
          coverImage.height = parser.l();
        } else if ("url".equals(fieldName)) {
          coverImage.url = (parser.d() == o.VALUE_NULL ? null : parser.g());
        }
        parser.c();
      }
    }
    return coverImage;
  }
}
