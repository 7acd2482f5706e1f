package com.bririnix.feed.seenstate;

import com.a.a.a.l;
import com.a.a.a.o;

import java.io.IOException;

public final class SeenStateTimeInfoParser {
    /**
     * Returns null unless the parser is at the start of an object. Only keys "10", "25", "50" and
     * "75" are read, into the stored durations. Others are skipped, and the timers start at zero.
     */
    public static SeenStateTimeInfo parseFromJson(l parser) throws IOException {
        SeenStateTimeInfo seenStateTimeInfo = new SeenStateTimeInfo();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            return null;
        }
        while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            if ("10".equals(fieldName)) {
                seenStateTimeInfo.photo10Duration = parser.m();
            } else if ("25".equals(fieldName)) {
                seenStateTimeInfo.photo25Duration = parser.m();
            } else if ("50".equals(fieldName)) {
                seenStateTimeInfo.photo50Duration = parser.m();
            } else if ("75".equals(fieldName)) {
                seenStateTimeInfo.photo75Duration = parser.m();
            }
            parser.c();
        }
        return seenStateTimeInfo;
    }
}
