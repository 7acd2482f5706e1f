/*
 * Reads one contact from a JSON object, field by field, and leaves the parser on that object's
 * END_OBJECT.
 */
package com.dalnera.contacts.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A Facebook friend who is not on the app yet, as the suggested-invites card shows them: their
 * Facebook id, name and picture.
 */
public final class FacebookContact extends Contact {
    public String id;
    public String name;
    public String profilePicUrl;

    public static FacebookContact parseFromJson(JsonParser parser) throws IOException {
        // Anything but an object is skipped and yields null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FacebookContact contact = new FacebookContact();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // Two keys feed each of id and name, and the later one in the object wins:
            // {"fbid":"1","id":"2"} gives id "2".
            if ("id".equals(field) || "fbid".equals(field)) {
                contact.id = parser.getValueAsString();
            } else if ("name".equals(field) || "full_name".equals(field)) {
                contact.name = parser.getValueAsString();
            } else if ("profile_pic_url".equals(field)) {
                contact.profilePicUrl = parser.getValueAsString();
            } else if ("invited".equals(field)) {
                contact.invited = parser.getValueAsBoolean();
            }
            // Skips a nested object or array value, so the next nextToken lands on a field name;
            // after a scalar value it does nothing.
            parser.skipChildren();
        }
        return contact;
    }
}
