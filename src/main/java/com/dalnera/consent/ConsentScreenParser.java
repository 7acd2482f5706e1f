package com.dalnera.consent;

import com.a.a.a.l;
import com.a.a.a.o;
import com.bririnix.login.api.BaseResponseParser;

public final class ConsentScreenParser {
    /**
     * Returns null, not an empty result, when the current value is not a JSON object. Unrecognised
     * fields go to BaseResponseParser.parseField, so shared response fields still load.
     */
    public static ConsentResult parseFromJson(l parser) {
        ConsentResult consentResult = new ConsentResult();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            return null;
        }
        while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            if ("screen_key".equals(fieldName)) {
                consentResult.screenKey = OnboardingStep.fromKey(parser.p());
            } else if ("contents".equals(fieldName)) {
                consentResult.contents = ConsentContents.parseFromJson(parser);
            } else {
                BaseResponseParser.parseField(consentResult, fieldName, parser);
            }
            parser.c();
        }
        return consentResult;
    }
}
