/*
 * Rebuilds a TextMessage from stored JSON: MessageBaseJson.parse reads the shared fields and
 * offers every other field to this reader, which claims only text.
 */
package com.bririnix.direct.inbox;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a stored text message mutation.
 */
final class TextMessageParser {
    static TextMessage parseFromJson(JsonParser parser) throws IOException {
        return MessageBaseJson.parse(new TextMessage(), parser, new MessageBaseJson.FieldReader<TextMessage>() {
            @Override
            public boolean read(TextMessage message, String field, JsonParser p) throws IOException {
                if ("text".equals(field)) {
                    // A JSON null leaves text null rather than taking the token's text.
                    message.text = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getText();
                    return true;
                }
                return false;
            }
        });
    }
}
