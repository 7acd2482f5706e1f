/*
 * Builds a PendingRecipient from one user JSON object, mapping pk to id and blocking to blocked.
 * Unrelated keys are skipped, and missing ones keep the recipient's defaults.
 */
package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads a PendingRecipient from a server user object (pk, username, full_name, profile_pic_url). */
public final class PendingRecipientParser {

    private PendingRecipientParser() {
    }

    /**
     * Needs the parser on START_OBJECT and ends on its END_OBJECT. Any other token is skipped and
     * gives null.
     */
    public static PendingRecipient parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PendingRecipient recipient = new PendingRecipient();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            boolean isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL;
            if ("pk".equals(fieldName)) {
                // getText gives a numeric pk as its digits, so a pk of 12345 becomes the id
                // "12345". A JSON null gives a null id rather than the text "null".
                recipient.id = isNull ? null : parser.getText();
            } else if ("username".equals(fieldName)) {
                recipient.username = isNull ? null : parser.getText();
            } else if ("full_name".equals(fieldName)) {
                recipient.fullName = isNull ? null : parser.getText();
            } else if ("profile_pic_url".equals(fieldName)) {
                recipient.profilePicUrl = isNull ? null : parser.getText();
            } else if ("is_verified".equals(fieldName)) {
                // A null is_verified reads as false through getValueAsBoolean, and a missing one
                // leaves the default Boolean.FALSE.
                recipient.verified = Boolean.valueOf(parser.getValueAsBoolean());
            } else if ("blocking".equals(fieldName)) {
                recipient.blocked = parser.getValueAsBoolean();
            }
            // Skips nested objects or arrays under keys that are not read here.
            parser.skipChildren();
        }
        return recipient;
    }
}
