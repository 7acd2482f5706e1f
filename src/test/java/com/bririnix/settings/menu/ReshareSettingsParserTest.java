/*
 * Checks ReshareSettingsParser on JSON texts through parse, which moves a Jackson parser onto the
 * first token before handing it over.
 */
package com.bririnix.settings.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Test;

/** The settings screen's reply on whether others may reshare the account's posts. */
public class ReshareSettingsParserTest {
    static ReshareSettingsResponse parse(String json) throws Exception {
        JsonParser parser = new JsonFactory().createParser(json);
        // A new parser sits before any token, so it is moved onto the opening brace or bracket
        // first.
        parser.nextToken();
        return ReshareSettingsParser.parseFromJson(parser);
    }

    @Test
    public void readsTheSettingAndTheSharedReplyFields() throws Exception {
        // The nested object under an unknown key is skipped whole, so its disabled false does not
        // override the top-level true.
        ReshareSettingsResponse response = parse("{\"disabled\":true,\"status\":\"ok\",\"unknown\":{\"disabled\":false}}");
        assertTrue(response.disabled);
        assertEquals("ok", response.status);
        // A reply without disabled reads as false.
        assertFalse(parse("{\"status\":\"ok\"}").disabled);
    }

    @Test
    public void aReplyThatIsNotAnObjectGivesNull() throws Exception {
        assertNull(parse("[true]"));
    }
}
