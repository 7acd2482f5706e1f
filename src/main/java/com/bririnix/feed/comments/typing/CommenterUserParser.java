/*
 * Reads a CommenterUser from a JSON object, taking id and username as text and turning JSON null
 * into null; other keys are skipped. If the parser is not at an object start, it skips that value
 * and returns null.
 */
package com.bririnix.feed.comments.typing;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CommenterUserParser
{
    public static CommenterUser parseFromJson(final JsonParser parser) throws IOException {
        CommenterUser commenterUser = null;
        final CommenterUser commenterUser2 = new CommenterUser();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
        }
        else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                final String e = parser.getCurrentName();
                parser.nextToken();
                if ("id".equals(e)) {
                    commenterUser2.userId = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : parser.getText();
                }
                else if ("username".equals(e)) {
                    commenterUser2.username = ((parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : parser.getText());
                }
                // Skipping children after every field passes over nested values of unknown keys,
                // so they are not read as fields.
                parser.skipChildren();
            }
            commenterUser = commenterUser2;
        }
        return commenterUser;
    }
}
