/*
 * Jackson field hook for ServerDataResponse. It reads the encoded_server_data_info field itself
 * and passes every other field to JsonResponseParser.parseField.
 */
package com.bririnix.video.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import java.io.IOException;

public final class ServerDataParser
{
  public static boolean parseField(ServerDataResponse serverDataResponse, String fieldName, JsonParser jsonParser) throws IOException
  {
    if ("encoded_server_data_info".equals(fieldName))
    {
      String encodedServerData;
      // A JSON null becomes a Java null rather than the token's text. Any other token is read with
      // getText, so a number would be stored as its text form.
      if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
        encodedServerData = null;
      } else {
        encodedServerData = jsonParser.getText();
      }
      serverDataResponse.encodedServerData = encodedServerData;
      return true;
    }
    return JsonResponseParser.parseField(serverDataResponse, fieldName, jsonParser);
  }
}
