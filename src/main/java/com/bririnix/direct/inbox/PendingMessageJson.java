/*
 * Reads and writes the two fields shared by pending send messages. serialize writes the fields
 * without opening or closing an object, so callers must wrap it in their own object. parseField
 * returns true when it consumed the named field and false otherwise, letting the caller try other
 * fields.
 */
package com.bririnix.direct.inbox;

import java.io.IOException;

public final class PendingMessageJson {

    public static void serialize(com.fasterxml.jackson.core.JsonGenerator jsongenerator, SendMessageBase message) throws IOException
    {
        if(message.lifecycleState != null)
        {
            String s = message.lifecycleState;
            jsongenerator.writeStringField("lifecycle_state", s);
        }
        // The retry count is always written, 0 included, while lifecycle_state is left out when
        // null.
        int i = message.sendRetryCount;
        jsongenerator.writeFieldName("send_retry_count");
        jsongenerator.writeNumber(i);
    }

    protected static boolean parseField(SendMessageBase message, String s, com.fasterxml.jackson.core.JsonParser jsonparser) throws IOException {
        boolean f = false;
        if ("lifecycle_state".equals(s)) {
            // An explicit JSON null becomes a Java null rather than the text Jackson reports for a
            // null token.
            message.lifecycleState = jsonparser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonparser.getText(): null;
            f = true;
        }
        else if ("send_retry_count".equals(s)) {
            message.sendRetryCount = jsonparser.getValueAsInt();
            f = true;
        }
        return f;
    }
}
