package com.bririnix.direct.model;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.Locale;

public final class ActionCountParser {
    public static ActionCount parseFromJson(l jsonParser) {
        ActionCount instance = null;
        ActionCount actionCount = new ActionCount();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
        } else {
            while (jsonParser.a() != o.END_OBJECT) {
                String fieldname = jsonParser.e();
                jsonParser.a();
                if ("type".equals(fieldname)) {
                    // Upper-cased with Locale.US before valueOf so lower-case names match; an
                    // unknown name throws, and a missing field leaves type null.
                    actionCount.type = ActionType.valueOf(jsonParser.g().toUpperCase(Locale.US));
                } else if ("timestamp".equals(fieldname)) {
                    // A missing timestamp or count stays 0.
                    actionCount.timestamp = jsonParser.m();
                } else if ("count".equals(fieldname)) {
                    actionCount.count = jsonParser.l();
                }
                jsonParser.c();
            }
            instance = actionCount;
        }
        return instance;
    }
}
