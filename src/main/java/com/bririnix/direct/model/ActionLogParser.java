/*
 * Reads an ActionLog from a Jackson token stream that must already sit on the object's opening
 * brace. It fills the description and the bold list and skips every other field, so styledText is
 * left unset. Each bold entry goes through BoldSpanParser, and entries it returns as null are
 * dropped.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class ActionLogParser {
    public static ActionLog parseFromJson(final JsonParser jp) throws IOException {
        ActionLog actionLog = new ActionLog();
        // Anything other than an object, including a JSON null, is skipped whole and gives null
        // instead of an empty ActionLog.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String text = jp.getCurrentName();
                // Moves from the field name onto its value, so the branches below read the value
                // token.
                jp.nextToken();
                if ("bold".equals(text)) {
                    List<BoldSpan> arrayList;
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        arrayList = new ArrayList();
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BoldSpan boldSpan = BoldSpanParser.parseFromJson(jp);
                            if (boldSpan != null) {
                                arrayList.add(boldSpan);
                            }
                        }
                    } else {
                        // A bold value that is not an array, such as null, leaves the list null
                        // rather than empty.
                        arrayList = null;
                    }
                    actionLog.bold = arrayList;
                } else if ("description".equals(text)) {
                    actionLog.description = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                }
                // Jumps past any object or array value left unread, so the next nextToken lands on
                // the following field name.
                jp.skipChildren();
            }
        }
        return actionLog;
    }
}
