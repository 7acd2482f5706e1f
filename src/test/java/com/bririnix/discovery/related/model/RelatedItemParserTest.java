/*
 * parserAt leaves a Jackson parser on a value's first token, which is where parseFromJson starts
 * reading. The inputs put the same field names inside nested objects and arrays, and the
 * assertions check that only top-level fields are read. They also check that the parser stops on
 * the item's closing token, so the next value reads whole. A non-object value yields null and is
 * passed over entirely.
 */
package com.bririnix.discovery.related.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import org.junit.Test;

/** A related hashtag, place or person as the server sends it, read into a RelatedItem. */
public class RelatedItemParserTest {
    static JsonParser parserAt(String json) throws Exception {
        JsonParser parser = new JsonFactory().createParser(json);
        // Moves onto START_OBJECT or START_ARRAY, the token parseFromJson is called on.
        parser.nextToken();
        return parser;
    }

    @Test
    public void readsIdNameAndTypeAndSkipsNestedFields() throws Exception {
        // The nested "extra" object holds name and type values, and the array holds an object with
        // id "x"; none of these may replace the top-level values.
        JsonParser parser = parserAt("{\"id\":\"2131\",\"extra\":{\"name\":\"wrong\",\"type\":\"user\"},"
                + "\"name\":\"Lisbon\",\"list\":[1,{\"id\":\"x\"}],\"type\":\"location\"} {\"id\":\"next\"}");
        RelatedItem item = RelatedItemParser.parseFromJson(parser);
        assertEquals("2131", item.itemId);
        assertEquals("Lisbon", item.name);
        assertEquals(RelatedItemType.LOCATION, item.getType());
        // The parser stops at the item's own end, so the next value is read whole.
        assertEquals(JsonToken.START_OBJECT, parser.nextToken());
        assertEquals("next", RelatedItemParser.parseFromJson(parser).itemId);
    }

    @Test
    public void unknownTypeAndNullFieldsAndNonObjects() throws Exception {
        // The type "venue" is not known, so it maps to UNKNOWN, and a JSON null id gives a null
        // itemId.
        RelatedItem item = RelatedItemParser.parseFromJson(parserAt("{\"id\":null,\"name\":\"x\",\"type\":\"venue\"}"));
        assertNull(item.itemId);
        assertEquals(RelatedItemType.UNKNOWN, item.getType());

        // An array yields null and is skipped whole, so the next token is the string "after".
        JsonParser parser = parserAt("[{\"id\":\"1\"}] \"after\"");
        assertNull(RelatedItemParser.parseFromJson(parser));
        assertEquals(JsonToken.VALUE_STRING, parser.nextToken());
        assertEquals("after", parser.getText());
    }
}
