/*
 * Each test turns a JSON string into a Jackson parser from the shared factory, hands it to
 * ConsentScreenParser and checks the ConsentResult that comes back, including the fallbacks for
 * values the parser does not know.
 */
package com.dalnera.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Test;

/**
 * A consent reply names the next onboarding screen and its consent items (terms, age, parental),
 * each with its answer so far and its styled text; unknown keys fall back instead of failing.
 */
public class ConsentScreenParserTest {
    private static ConsentResult parse(String json) throws Exception {
        JsonParser parser = JsonFactories.factory.createParser(json);
        // Moves onto the first token (START_OBJECT, or START_ARRAY for "[]") so the parser starts
        // on the reply's opening token rather than before it.
        parser.nextToken();
        return ConsentScreenParser.parseFromJson(parser);
    }

    @Test
    public void readsScreenAndItems() throws Exception {
        // The tos item's paragraphs mix an object, a bare number 7 and an object whose text is
        // null; the assertions below expect two paragraphs, so the number is dropped and the
        // null-text paragraph is kept.
        ConsentResult result = parse("{\"status\":\"ok\",\"screen_key\":\"tos_and_two_age_button\",\"contents\":["
                + "{\"consent_key\":\"tos\",\"content_type\":\"tos\",\"consent_state\":1,\"headline\":\"Terms\","
                + "\"paragraphs\":[{\"text\":\"Read us\",\"style\":\"bullet_point\"},7,{\"text\":null}]},"
                + "{\"consent_key\":\"age\",\"content_type\":\"age_consent\",\"consent_age\":13,\"consent_state\":2}]}");
        assertEquals("ok", result.status);
        assertEquals(OnboardingStep.TOS_AND_TWO_BUTTON_AGE, result.screenKey);
        assertEquals(2, result.contents.items.size());
        ConsentItem tos = result.contents.tosItem;
        // The numeric states map as asserted here: consent_state 1 gives SEEN and 2 gives CONSENT.
        assertEquals(ConsentState.SEEN, tos.consentState);
        assertEquals("Terms", tos.headline);
        assertEquals(2, tos.paragraphs.size());
        assertEquals(TextBlockType.BULLETPOINT, tos.paragraphs.get(0).style);
        assertNull(tos.paragraphs.get(1).text);
        assertEquals(13, result.contents.ageItem.consentAge);
        assertEquals(ConsentState.CONSENT, result.contents.ageItem.consentState);
        assertNull(result.contents.parentalItem);
    }

    @Test
    public void unknownKeysFallBack() throws Exception {
        // Every value here is unknown or mistyped: screen key "welcome", content type "survey",
        // state 9, and paragraphs as an object where an array is expected.
        ConsentResult result = parse("{\"screen_key\":\"welcome\",\"contents\":[{\"content_type\":\"survey\","
                + "\"consent_state\":9,\"paragraphs\":{}}]}");
        assertEquals(OnboardingStep.NONE, result.screenKey);
        ConsentItem item = result.contents.items.get(0);
        assertSame(ContentType.UNKNOWN, item.contentType);
        assertNull(item.consentState);
        assertNull(item.paragraphs);
        // A reply that is a top-level array yields null rather than a result or an exception.
        assertNull(parse("[]"));
    }
}
