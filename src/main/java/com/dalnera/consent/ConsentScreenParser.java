/*
 * Reads a ConsentResult from a parser on its START_OBJECT. screen_key and contents are parsed
 * here, and every other field goes to BaseResponseParser.parseField with the result and the
 * parser.
 */
package com.dalnera.consent;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.login.api.BaseResponseParser;

public final class ConsentScreenParser {
    public static ConsentResult parseFromJson(JsonParser parser) throws java.io.IOException {
        ConsentResult consentResult = new ConsentResult();
        // A value that is not an object, for example a JSON null, is skipped and null is returned.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("screen_key".equals(fieldName)) {
                consentResult.screenKey = OnboardingStep.fromKey(parser.getValueAsString());
            } else if ("contents".equals(fieldName)) {
                consentResult.contents = ConsentContents.parseFromJson(parser);
            } else {
                BaseResponseParser.parseField(consentResult, fieldName, parser);
            }
            // Skips any nested value left unread by the branch above, so the loop stays on field
            // names.
            parser.skipChildren();
        }
        return consentResult;
    }
}
