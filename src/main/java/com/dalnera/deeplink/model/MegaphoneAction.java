package com.dalnera.deeplink.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Locale;

/**
 * A button of a quick promotion: which one it is, its label, and the link it follows.
 */
public final class MegaphoneAction {
    /** The words of a label. */
    public static final class Label {
        public String text;
    }

    public ActionType type;
    public Label label;
    /** The link that the button follows (an app link or a web address), or null. */
    public String url;
    /** Whether pressing the button also hides the promotion for good. */
    public boolean dismissPromotion;

    /** Reads {"type": "primary", "label": {"text": ...}, "url": ..., "dismiss_promotion": ...}. */
    public static MegaphoneAction parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        MegaphoneAction action = new MegaphoneAction();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("type".equals(field) && token == JsonToken.VALUE_STRING) {
                try {
                    action.type = ActionType.valueOf(parser.getText().toUpperCase(Locale.US));
                } catch (IllegalArgumentException e) {
                    action.type = null;
                }
            } else if ("label".equals(field) && token == JsonToken.START_OBJECT) {
                action.label = new Label();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String labelField = parser.getCurrentName();
                    JsonToken labelToken = parser.nextToken();
                    if ("text".equals(labelField) && labelToken != JsonToken.VALUE_NULL) {
                        action.label.text = parser.getText();
                    } else {
                        parser.skipChildren();
                    }
                }
            } else if ("url".equals(field) && token == JsonToken.VALUE_STRING) {
                action.url = parser.getText();
            } else if ("dismiss_promotion".equals(field)) {
                action.dismissPromotion = parser.getValueAsBoolean();
            } else {
                parser.skipChildren();
            }
        }
        return action;
    }
}
