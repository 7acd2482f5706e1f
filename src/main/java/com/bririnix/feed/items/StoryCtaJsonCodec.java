/*
 * Converts a StoryCta to and from JSON with Jackson's streaming API. serialize writes a "links"
 * array of link objects, and parseFromJson reads that array back, passing each element to
 * parseLink. Parsing starts with the parser on the object's START_OBJECT and consumes through its
 * END_OBJECT. Fields it does not know are skipped.
 */
package com.bririnix.feed.items;

import com.dalnera.model.link.Link;
import com.dalnera.model.mediatype.AdDestinationType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes and reads a StoryCta: {"links": [{"link_type": "AD_DESTINATION_WEB", "web_uri": url}]}.
 */
public final class StoryCtaJsonCodec {

    private StoryCtaJsonCodec() {
    }

    /**
     * A null links field leaves "links" out, null elements are skipped, and a null type or url
     * drops just that key. An empty list writes "links": [].
     */
    public static void serialize(JsonGenerator g, StoryCta cta) throws IOException {
        g.writeStartObject();
        if (cta.links != null) {
            g.writeFieldName("links");
            g.writeStartArray();
            for (Link link : cta.links) {
                if (link != null) {
                    g.writeStartObject();
                    if (link.type != null) {
                        g.writeStringField("link_type", link.type.name());
                    }
                    if (link.url != null) {
                        g.writeStringField("web_uri", link.url);
                    }
                    g.writeEndObject();
                }
            }
            g.writeEndArray();
        }
        g.writeEndObject();
    }

    public static StoryCta parseFromJson(JsonParser parser) throws IOException {
        // skipChildren does nothing on a scalar token such as null, so a non-object value just
        // yields null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        StoryCta cta = new StoryCta();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves from the field name to its value, so the checks below see the value's token.
            parser.nextToken();
            // A "links" value that is not an array is skipped, and cta.links stays null.
            if ("links".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                cta.links = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Link link = parseLink(parser);
                    // Elements that are not objects parse to null and are dropped, so the list can
                    // be shorter than the JSON array.
                    if (link != null) {
                        cta.links.add(link);
                    }
                }
            } else {
                parser.skipChildren();
            }
        }
        return cta;
    }

    private static Link parseLink(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        Link link = new Link();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("link_type".equals(field)) {
                try {
                    // valueOf needs the exact constant name. An unknown name, or a JSON null (read
                    // as the text "null"), leaves type null instead of failing the whole parse.
                    link.type = AdDestinationType.valueOf(parser.getText());
                } catch (IllegalArgumentException e) {
                    link.type = null;
                }
            } else if ("web_uri".equals(field)) {
                // The explicit check is needed because getText on a null token returns the text
                // "null".
                link.url = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                parser.skipChildren();
            }
        }
        return link;
    }
}
