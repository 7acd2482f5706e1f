/*
 * Parses a LikeList from a Jackson object, reading the likes array entry by entry through
 * LikeParser and skipping all other fields.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.io.IOException;

public final class LikeListParser {
  public static LikeList parseFromJson(JsonParser jp) throws IOException {
    LikeList likeList = new LikeList();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    } else {
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        jp.nextToken();

        if ("likes".equals(fieldName)) {
          List<Like> likeList1 = null;
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            likeList1 = new ArrayList();
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              Like like = LikeParser.parseFromJson(jp);
              // LikeParser returns null for non-object entries, and they are left out.
              if (like != null) {
                likeList1.add(like);
              }
            }
          }
          // A likes value that is not an array stores null here, which the check below then
          // replaces.
          likeList.likes = likeList1;
        }
        jp.skipChildren();
      }

      // Missing or non-array likes become an empty immutable list, so a returned LikeList never
      // has null likes, but that list cannot be added to.
      if (likeList.likes == null) {
        likeList.likes = Collections.<Like>emptyList();
      }

    }

    return likeList;
  }

}
