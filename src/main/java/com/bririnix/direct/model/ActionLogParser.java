package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public final class ActionLogParser {
    public static ActionLog parseFromJson(final JsonParser jp) {
        ActionLog actionLog = new ActionLog();
        if (jp.d() != JsonToken.START_OBJECT) {
            jp.c();
            return null;
        } else {
            while (jp.a() != JsonToken.END_OBJECT) {
                String text = jp.e();
                jp.a();
                if ("bold".equals(text)) {
                    List<BoldSpan> arrayList;
                    if (jp.d() == JsonToken.START_ARRAY) {
                        arrayList = new ArrayList();
                        while (jp.a() != JsonToken.END_ARRAY) {
                            BoldSpan boldSpan = BoldSpanParser.parseFromJson(jp);
                            if (boldSpan != null) {
                                arrayList.add(boldSpan);
                            }
                        }
                    } else {
                        arrayList = null;
                    }
                    actionLog.bold = arrayList;
                } else if ("description".equals(text)) {
                    actionLog.description = jp.d() == JsonToken.VALUE_NULL ? null : jp.g();
                }
                jp.c();
            }
        }
        return actionLog;
    }
}
