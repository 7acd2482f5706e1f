package com.bririnix.discovery.warning;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.ArrayList;

public final class ContentAdvisoryParser {
    /**
     * Returns null unless the current token is START_OBJECT; unknown keys are ignored and absent
     * keys leave fields null.
     */
    public static ContentAdvisory parseFromJson(l jsonParser) {
        ArrayList arrayList;
        ContentAdvisory contentAdvisory = new ContentAdvisory();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }
        while (jsonParser.a() != o.END_OBJECT) {
            String e = jsonParser.e();
            jsonParser.a();
            if ("warning_title".equals(e)) {
                contentAdvisory.title = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("warning_url".equals(e)) {
                contentAdvisory.url = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("warning_button_show_posts_title".equals(e)) {
                contentAdvisory.showPostsTitle = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("warning_button_open_url_title".equals(e)) {
                contentAdvisory.openUrlTitle = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("warning_contents".equals(e)) {
                // A non-array value, including JSON null, sets contents to null rather than an
                // empty list.
                if (jsonParser.d() == o.START_ARRAY) {
                    arrayList = new ArrayList();
                    while (jsonParser.a() != o.END_ARRAY) {
                        String g;
                        if (jsonParser.d() == o.VALUE_NULL) {
                            g = null;
                        } else {
                            g = jsonParser.g();
                        }
                        // Null entries are dropped, so ["a", null, "b"] yields two items.
                        if (g != null) {
                            arrayList.add(g);
                        }
                    }
                } else {
                    arrayList = null;
                }
                // A repeated key replaces the earlier list.
                contentAdvisory.contents = arrayList;
            }
            jsonParser.c();
        }
        return contentAdvisory;
    }
}
