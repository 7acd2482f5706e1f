/*
 * Each JSON string is parsed with the shared Jackson factory, and the parser is moved onto its
 * first token before parseFromJson is called. The tests check how results become items, the
 * hashtag's fields, and the rank token returned as the cursor.
 */
package com.bririnix.profile.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Test;

/**
 * The tagging search's server response: results (non-object entries dropped), the rank token
 * used as the next-page cursor, and the fallbacks for null and malformed values.
 */
public class TaggingSearchResponseParserTest {
    private static TaggingSearchResponse parse(String json) throws Exception {
        JsonParser parser = JsonFactories.factory.createParser(json);
        // parseFromJson receives a parser that is already positioned on the opening token.
        parser.nextToken();
        return TaggingSearchResponseParser.parseFromJson(parser);
    }

    @Test
    public void readsResultsAndCursor() throws Exception {
        TaggingSearchResponse response = parse("{\"results\":[{\"hashtag\":{\"id\":\"17\",\"name\":\"sea\","
                + "\"media_count\":9},\"other\":{\"x\":[1]}},7],\"rank_token\":\"rt1\"}");
        // The results array holds one object and the number 7. Only the object becomes an item,
        // and its unknown "other" field, with its nested array, is skipped.
        assertEquals(1, response.getItems().size());
        assertEquals("sea", response.getItems().get(0).hashtag.name);
        assertEquals(9, response.getItems().get(0).hashtag.mediaCount);
        assertEquals("rt1", response.getNextCursor());
    }

    @Test
    public void nullAndMalformedValues() throws Exception {
        TaggingSearchResponse response = parse("{\"results\":null,\"rank_token\":null}");
        // An explicit null gives a null list and a null cursor, whereas an empty array gives an
        // empty list.
        assertNull(response.getItems());
        assertNull(response.getNextCursor());
        assertEquals(0, parse("{\"results\":[]}").getItems().size());
        // A top-level array instead of an object yields no response at all.
        assertNull(parse("[1]"));
    }
}
