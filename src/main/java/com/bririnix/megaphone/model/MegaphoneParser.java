/*
 * Turns a megaphone JSON object into a PagingInfo, reading it token by token with a Jackson
 * JsonParser. The caller must already have moved the parser onto the object's first token. Every
 * field lands either in one Megaphone or in loose values (subtitle, button text, faces). The outer
 * "type" then picks the content that is kept: a connect or Facebook upsell content built from
 * those values, or the Megaphone itself. Each entry of "buttons" is read by parseAction.
 */
package com.bririnix.megaphone.model;

import com.bririnix.megaphone.layout.MegaphoneLayout;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a megaphone: {"type": "generic", "content_type", "title", "message", ...}. The type picks the
 * content: connect types read "subtitle" and "button_text", "fb_upsell" reads "message",
 * "button_text" and "faces"; every other type is a generic megaphone, whose content's own type
 * (e.g. "confirm_phone") is its "content_type".
 */
public final class MegaphoneParser {

    public static PagingInfo parseFromJson(JsonParser parser) throws IOException {
        // Anything but an object is skipped whole (an array with all its children) and gives null,
        // which MegaphoneFactory passes on as no megaphone.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        Megaphone megaphone = new Megaphone();
        String typeKey = null;
        String subtitle = null;
        String buttonText = null;
        List<String> faces = new ArrayList<>();
        // Each turn reads a field name, then moves onto its value; each branch must leave the
        // parser on the value's last token so that the next nextToken lands on a name or
        // END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            // A JSON null leaves the field at its default; a null is a single token, so there is
            // nothing to skip.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            // The outer "type" is kept apart from the content's type, which comes from
            // "content_type".
            if ("type".equals(field)) {
                typeKey = parser.getText();
            } else if ("content_type".equals(field)) {
                megaphone.type = parser.getText();
            } else if ("id".equals(field)) {
                megaphone.id = parser.getText();
            } else if ("version".equals(field)) {
                megaphone.version = parser.getText();
            } else if ("reminder_type".equals(field)) {
                megaphone.reminderType = parser.getText();
            } else if ("button_position".equals(field)) {
                megaphone.buttonPosition = parser.getText();
            } else if ("title".equals(field)) {
                megaphone.title = parser.getText();
            } else if ("message".equals(field)) {
                megaphone.message = parser.getText();
            } else if ("subtitle".equals(field)) {
                subtitle = parser.getText();
            } else if ("button_text".equals(field)) {
                buttonText = parser.getText();
            } else if ("faces".equals(field) && token == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    faces.add(parser.getText());
                }
            } else if ("background_color".equals(field)) {
                megaphone.backgroundColor = parser.getText();
            } else if ("title_color".equals(field)) {
                megaphone.titleColor = parser.getText();
            } else if ("message_color".equals(field)) {
                megaphone.messageColor = parser.getText();
            } else if ("dismiss_button_color".equals(field)) {
                megaphone.dismissButtonColor = parser.getText();
            } else if ("icon_url".equals(field)) {
                megaphone.iconUrl = parser.getText();
            } else if ("icon_width".equals(field)) {
                // getValueAsInt also takes a numeric string ("48" gives 48) and yields 0 for
                // values it cannot turn into a number.
                megaphone.iconWidth = parser.getValueAsInt();
            } else if ("icon_height".equals(field)) {
                megaphone.iconHeight = parser.getValueAsInt();
            } else if ("dismissible".equals(field)) {
                // getValueAsBoolean gives true for true, a non-zero integer or the string "true",
                // and false for other values.
                megaphone.dismissible = parser.getValueAsBoolean();
            } else if ("button_orientation".equals(field)) {
                megaphone.buttonOrientation = parser.getText();
            } else if ("button_layout".equals(field)) {
                try {
                    // The server's lower-case name is upper-cased with Locale.US so that the
                    // device's language cannot change the letters; "two_button_horizontal" becomes
                    // TWO_BUTTON_HORIZONTAL, and an unknown name leaves the layout null.
                    megaphone.buttonLayout = MegaphoneLayout.valueOf(parser.getText().toUpperCase(Locale.US));
                } catch (IllegalArgumentException e) {
                    megaphone.buttonLayout = null;
                }
            } else if ("buttons".equals(field) && token == JsonToken.START_ARRAY) {
                // A "buttons" array replaces any list from an earlier "buttons" field; entries
                // that are not objects are skipped and dropped.
                megaphone.buttons = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ReminderAction action = parseAction(parser);
                    if (action != null) {
                        megaphone.buttons.add(action);
                    }
                }
            } else if ("bottom_icon_url".equals(field)) {
                megaphone.bottomIconUrl = parser.getText();
            } else if ("bottom_message".equals(field)) {
                megaphone.bottomMessage = parser.getText();
            } else {
                // Unknown fields are skipped with all their children, so nested objects do not
                // throw the loop out of step.
                parser.skipChildren();
            }
        }
        // Callers can rely on a button list, empty when the JSON had none.
        if (megaphone.buttons == null) {
            megaphone.buttons = new ArrayList<>();
        }
        // A type that fromKey does not know, or a missing one, is read as a generic megaphone.
        MegaphoneType type = MegaphoneType.fromKey(typeKey);
        if (type == null) {
            type = MegaphoneType.GENERIC;
        }
        switch (type) {
            case FB_CONNECT:
            case VK_CONNECT:
            case CONTACT_IMPORT_CONNECT:
                ConnectMegaphoneContent connect = new ConnectMegaphoneContent();
                // Connect contents take the outer type as their own; the fields read into the
                // Megaphone other than the title are dropped.
                connect.type = typeKey;
                connect.title = megaphone.title;
                connect.subtitle = subtitle;
                connect.buttonText = buttonText;
                return new PagingInfo(type, connect);
            case FB_UPSELL:
                FbUpsellContent upsell = new FbUpsellContent();
                upsell.type = typeKey;
                upsell.title = megaphone.title;
                upsell.message = megaphone.message;
                upsell.buttonText = buttonText;
                // Faces are always a list, empty when the JSON had none.
                upsell.faces = faces;
                return new PagingInfo(type, upsell);
            default:
                // A generic megaphone keeps every field it read; subtitle, button text and faces
                // are dropped.
                return new PagingInfo(type, megaphone);
        }
    }

    /**
     * Reads a button: {"text", "action_type", "action_name", "url", "payload": {"phone_number"},
     * "background_color", "text_color", "border_color"}.
     */
    static ReminderAction parseAction(JsonParser parser) throws IOException {
        // Same precondition as parseFromJson: the parser must stand on the button's first token;
        // any other value is skipped and gives null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReminderAction action = new ReminderAction();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            if ("text".equals(field)) {
                action.text = parser.getText();
            } else if ("action_type".equals(field)) {
                action.type = ReminderActionType.fromString(parser.getText());
            } else if ("action_name".equals(field)) {
                action.key = parser.getText();
            } else if ("url".equals(field)) {
                action.url = parser.getText();
            } else if ("payload".equals(field) && token == JsonToken.START_OBJECT) {
                action.payload = new ReminderAction.Payload();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String payloadField = parser.getCurrentName();
                    parser.nextToken();
                    if ("phone_number".equals(payloadField)) {
                        action.payload.phoneNumber = parser.getText();
                    } else {
                        parser.skipChildren();
                    }
                }
            } else if ("background_color".equals(field)) {
                action.backgroundColor = parser.getText();
            } else if ("text_color".equals(field)) {
                action.textColor = parser.getText();
            } else if ("border_color".equals(field)) {
                action.borderColor = parser.getText();
            } else {
                parser.skipChildren();
            }
        }
        // A button is returned even when none of its fields was present.
        return action;
    }
}
