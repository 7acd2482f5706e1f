/*
 * Reads a UserActionLog from a Jackson object, taking user_id as text and passing the action_log
 * object to ActionLogParser; other fields are skipped.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 *  Standard json parser for {@link UserActionLog}
 */
public final class UserActionLogParser {
    public static UserActionLog parseFromJson(JsonParser jp) throws IOException {
        UserActionLog result = new UserActionLog();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                if ("user_id".equals(fieldName)) {
                    result.userId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText());
                } else if ("action_log".equals(fieldName)) {
                    // ActionLogParser gives null for a non-object value such as JSON null, so
                    // actionLog may be null.
                    result.actionLog = ActionLogParser.parseFromJson(jp);
                }
                // Moves past any object or array value left unread, so the loop resumes at the
                // next field name.
                jp.skipChildren();
            }

        }
        return result;
    }

}
