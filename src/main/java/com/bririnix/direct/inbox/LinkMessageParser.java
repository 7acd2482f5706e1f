/*
 * Reads a stored link mutation by adding one field reader on top of the common parse.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.LinkJson;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads a stored link message mutation.
 */
final class LinkMessageParser {
    static LinkMessage parseFromJson(JsonParser parser) throws IOException {
        return MessageBaseJson.parse(new LinkMessage(), parser, new MessageBaseJson.FieldReader<LinkMessage>() {
            @Override
            public boolean read(LinkMessage message, String field, JsonParser p) throws IOException {
                // Only link is claimed here; returning false hands every other field to
                // MessageBaseJson.parseField, so the shared fields still load.
                if ("link".equals(field)) {
                    message.link = LinkJson.parseFromJson(p);
                    return true;
                }
                return false;
            }
        });
    }
}
