/*
 * Reads share-target JSON back into model objects. parseFromJson walks the outer object for its
 * entries array and turns each element into a DirectShareTarget with parseTarget, which
 * ReshareParams also calls for share_targets. Elements that are not objects are dropped, and
 * unknown fields are skipped.
 */
package com.bririnix.direct.inbox;

import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.pendingmedia.model.PendingRecipientParser;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectThreadKeyJsonCodec;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the share targets that ShareTargetListSerializer wrote: {"entries": [target, ...]}.
 */
final class ShareTargetListParser {
    static ShareTargetList parseFromJson(JsonParser parser) throws IOException {
        // A top-level value that is not an object is skipped and gives null, while an object with
        // no entries field gives an empty list.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        List<DirectShareTarget> entries = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("entries".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Each nextToken lands on an element's first token. parseTarget either reads an
                // object to its END_OBJECT or skips a non-object, so the loop next sees the
                // following element or the closing bracket.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    DirectShareTarget target = parseTarget(parser);
                    if (target != null) {
                        entries.add(target);
                    }
                }
            }
            parser.skipChildren();
        }
        return new ShareTargetList(entries);
    }

    /** One target as DirectShareTargetJson writes it. */
    static DirectShareTarget parseTarget(JsonParser parser) throws IOException {
        // Recipients, thread key, name and canonical start as an empty list, null, null and false,
        // so a missing field keeps that default in the built target.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        List<PendingRecipient> recipients = new ArrayList<>();
        DirectThreadKey threadKey = null;
        String name = null;
        boolean canonical = false;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("recipients".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Null results from PendingRecipientParser are left out, so recipients holds
                    // only parsed entries.
                    PendingRecipient recipient = PendingRecipientParser.parseFromJson(parser);
                    if (recipient != null) {
                        recipients.add(recipient);
                    }
                }
            } else if ("thread_key".equals(field)) {
                threadKey = DirectThreadKeyJsonCodec.parseFromJson(parser);
            } else if ("name".equals(field)) {
                name = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("canonical".equals(field)) {
                // canonical stays false unless Jackson reads the value as true.
                canonical = parser.getValueAsBoolean();
            }
            // This moves past any object or array a branch did not consume, such as an object
            // under an unknown field.
            parser.skipChildren();
        }
        return new DirectShareTarget(recipients, threadKey, name, canonical);
    }
}
