/*
 * Reads a join reply from a Jackson parser positioned on its value and fills a JoinResponse field
 * by field. Three known fields are read here, and any other field is passed with the response to
 * ServerDataParser.
 */
package com.bririnix.video.videocall.signaling;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.video.common.ServerDataParser;

import java.util.HashMap;
import java.io.IOException;

public final class JoinResponseParser {
   public static JoinResponse parseFromJson(JsonParser parser) throws IOException {
      JoinResponse response = new JoinResponse();
      // A value that is not an object is skipped whole, and null is returned instead of an empty
      // response.
      if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
         parser.skipChildren();
         response = null;
      } else {
         while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value, so each branch below reads the value token.
            parser.nextToken();
            HashMap<String, String> mediaStatus;
            String value;
            if("video_call_id".equals(fieldName)) {
               if(parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                  value = null;
               } else {
                  // getText gives the textual form of any scalar, so the number 42 becomes "42".
                  value = parser.getText();
               }

               response.videoCallId = value;
            } else if("sdp_response".equals(fieldName)) {
               if(parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                  value = null;
               } else {
                  value = parser.getText();
               }

               response.sdpResponse = value;
            } else if("media_status".equals(fieldName)) {
               if(parser.getCurrentToken() == JsonToken.START_OBJECT) {
                  mediaStatus = new HashMap<>();

                  // Each entry keeps a JSON null as a null value, so {"audio":"on","video":null}
                  // gives audio=on and video=null. If media_status is not an object, the map is
                  // null.
                  while(parser.nextToken() != JsonToken.END_OBJECT) {
                     String key = parser.getText();
                     parser.nextToken();
                     String entryValue;
                     if(parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        mediaStatus.put(key, null);
                     } else {
                        if(parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                           entryValue = null;
                        } else {
                           entryValue = parser.getText();
                        }

                        if(entryValue != null) {
                           mediaStatus.put(key, entryValue);
                        }
                     }
                  }
               } else {
                  mediaStatus = null;
               }

               response.mediaStatus = mediaStatus;
            } else {
               ServerDataParser.parseField(response, fieldName, parser);
            }

            // Skips any nested value that no branch consumed. After a scalar, or after the media
            // map's closing brace, it does nothing.
            parser.skipChildren();
         }
      }

      return response;
   }
}
