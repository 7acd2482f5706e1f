package com.bririnix.pendingmedia.model;

import com.dalnera.share.target.ShareTarget;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Writes a pending media's share target as its constant name and reads it back (PendingMedia's
 * "share_targets"); a name that no target has any more reads as null, so the list drops it.
 */
public final class ShareTargetJsonCodec {
    public static final ShareTargetJsonCodec INSTANCE = new ShareTargetJsonCodec();

    private ShareTargetJsonCodec() {
    }

    public void serialize(JsonGenerator generator, ShareTarget target) throws IOException {
        generator.writeString(target.name());
    }

    public ShareTarget parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.VALUE_STRING) {
            parser.skipChildren();
            return null;
        }
        String name = parser.getText();
        for (ShareTarget target : ShareTarget.values()) {
            if (target.name().equals(name)) {
                return target;
            }
        }
        return null;
    }
}
