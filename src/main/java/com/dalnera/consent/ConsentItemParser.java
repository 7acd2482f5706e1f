package com.dalnera.consent;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.ArrayList;

public final class ConsentItemParser {
    /**
     * Returns null for a non-object and ignores unrecognised fields. An unknown consent_state code
     * leaves consentState null.
     */
    public static ConsentItem parseFromJson(l parser) {
        ConsentItem consentItem = new ConsentItem();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            return null;
        }
        while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            if ("consent_key".equals(fieldName)) {
                consentItem.consentKey = parser.d() != o.VALUE_NULL ? parser.g() : null;
            } else if ("consent_state".equals(fieldName)) {
                consentItem.consentState = ConsentState.fromValue(parser.l());
            } else if ("content_type".equals(fieldName)) {
                consentItem.contentType = ContentType.fromKey(parser.p());
            } else if ("consent_age".equals(fieldName)) {
                consentItem.consentAge = parser.l();
            } else if ("headline".equals(fieldName)) {
                consentItem.headline = parser.d() != o.VALUE_NULL ? parser.g() : null;
            } else if ("paragraphs".equals(fieldName)) {
                // paragraphs stays null unless the value is an array. An empty array gives an
                // empty list, and entries that parse to null are dropped.
                ArrayList<StyledText> arrayList = null;
                if (parser.d() == o.START_ARRAY) {
                    arrayList = new ArrayList<>();
                    while (parser.a() != o.END_ARRAY) {
                        StyledText styledText = StyledTextParser.parseFromJson(parser);
                        if (styledText != null) {
                            arrayList.add(styledText);
                        }
                    }
                }
                consentItem.paragraphs = arrayList;
            }
            parser.c();
        }
        return consentItem;
    }
}
