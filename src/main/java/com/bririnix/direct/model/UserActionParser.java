package com.bririnix.direct.model;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.Locale;

public final class UserActionParser {
    public static UserAction parseFromJson(l jsonParser) {
        UserAction instance = null;
        UserAction userAction = new UserAction();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
        } else {
            while (jsonParser.a() != o.END_OBJECT) {
                String fieldname = jsonParser.e();
                jsonParser.a();
                if ("action_type".equals(fieldname)) {
                    // Upper-casing lets lower-case names match the constants; Locale.US keeps an
                    // "i" from becoming a dotted capital under a Turkish default locale. Unknown
                    // names still throw.
                    userAction.actionType = ActionType.valueOf(jsonParser.g().toUpperCase(Locale.US));
                } else if ("timestamp".equals(fieldname)) {
                    // The timestamp is boxed, so it stays null when the field is absent.
                    userAction.timestamp = Long.valueOf(jsonParser.m());
                } else if ("user_id".equals(fieldname)) {
                    userAction.userId = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
                }
                jsonParser.c();
            }
            instance = userAction;
        }
        return instance;
    }
}
