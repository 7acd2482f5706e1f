package com.bririnix.feed.seenstate;

import com.a.a.a.h;
import com.a.a.a.l;
import com.a.a.a.o;
import com.dalnera.common.json.JsonFactories;

import java.io.IOException;
import java.io.StringWriter;

public final class SeenStateMediaInfoSerializer {
    /**
     * Writes one JSON object. "media_id" is omitted when null. Under "time_info", each threshold
     * key holds the larger of the live timer total and the flushed duration. A timer at 300 ms
     * with 1200 ms stored writes 1200.
     */
    public static String toJson(SeenStateMediaInfo seenStateMediaInfo) throws IOException {
        StringWriter stringWriter = new StringWriter();
        h generator = JsonFactories.jsonFactory.a(stringWriter);
        generator.c();
        if (seenStateMediaInfo.mediaId != null) {
            generator.a("media_id", seenStateMediaInfo.mediaId);
        }
        generator.a("media_height");
        generator.b(seenStateMediaInfo.mediaHeight);
        generator.a("ts");
        generator.a(seenStateMediaInfo.timestamp);
        generator.a("media_pct");
        generator.a(seenStateMediaInfo.photoViewedPercentage);
        if (seenStateMediaInfo.timeInfo != null) {
            generator.a("time_info");
            SeenStateTimeInfo seenStateTimeInfo = seenStateMediaInfo.timeInfo;
            generator.c();
            generator.a("10");
            generator.a(Math.max(seenStateTimeInfo.timer10.getTotalMs(), seenStateTimeInfo.photo10Duration));
            generator.a("25");
            generator.a(Math.max(seenStateTimeInfo.timer25.getTotalMs(), seenStateTimeInfo.photo25Duration));
            generator.a("50");
            generator.a(Math.max(seenStateTimeInfo.timer50.getTotalMs(), seenStateTimeInfo.photo50Duration));
            generator.a("75");
            generator.a(Math.max(seenStateTimeInfo.timer75.getTotalMs(), seenStateTimeInfo.photo75Duration));
            generator.d();
        }
        generator.d();
        generator.close();
        return stringWriter.toString();
    }

    /**
     * Returns null unless the parser is at the start of an object. Unknown fields are skipped and
     * absent fields keep their defaults.
     */
    public static SeenStateMediaInfo parseFromJson(l parser) throws IOException {
        SeenStateMediaInfo seenStateMediaInfo = new SeenStateMediaInfo();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            return null;
        }
        while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            if ("media_id".equals(fieldName)) {
                seenStateMediaInfo.mediaId = parser.d() == o.VALUE_NULL ? null : parser.g();
            } else if ("media_height".equals(fieldName)) {
                seenStateMediaInfo.mediaHeight = parser.l();
            } else if ("ts".equals(fieldName)) {
                seenStateMediaInfo.timestamp = parser.m();
            } else if ("media_pct".equals(fieldName)) {
                seenStateMediaInfo.photoViewedPercentage = parser.n();
            } else if ("time_info".equals(fieldName)) {
                // A malformed "time_info" yields null here and replaces the default time info.
                seenStateMediaInfo.timeInfo = SeenStateTimeInfoParser.parseFromJson(parser);
            }
            parser.c();
        }
        return seenStateMediaInfo;
    }
}
