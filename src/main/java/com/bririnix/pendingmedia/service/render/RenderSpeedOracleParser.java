package com.bririnix.pendingmedia.service.render;

import com.a.a.a.l;
import com.a.a.a.o;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reads the layout RenderSpeedOracle.saveToFile writes. Key names must match those written there.
 */
public final class RenderSpeedOracleParser {

    public static RenderSpeedOracle parseFromJson(l parser) throws IOException {
        // This is built with the empty constructor, so fields absent from the input stay at 0 or
        // null.
        RenderSpeedOracle instance = new RenderSpeedOracle();

        if (parser.d() != o.START_OBJECT) {
            parser.c();
            return null;
        }
        // Fields not named below are ignored.
        while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();

            if ("sourceTypeDataMap".equals(fieldName)) {
                HashMap<String, SourceTypeStats> map = null;
                if (parser.d() == o.START_OBJECT) {
                    map = new HashMap<String, SourceTypeStats>();
                    while (parser.a() != o.END_OBJECT) {
                        final String key = parser.g();
                        parser.a();

                        // A JSON null keeps its key with a null value. Other values that do not
                        // parse as an object are left out of the map.
                        if (parser.d() == o.VALUE_NULL) {
                            map.put(key, null);
                        } else {
                            SourceTypeStats value = SourceTypeStatsParser.parseFromJson(parser);
                            if (value != null) {
                                // Only add the entry if one was parsed back.
                                map.put(key, value);
                            }
                        }
                    }
                }
                instance.statsBySourceType = map;
            } else if ("minimumSamples".equals(fieldName)) {
                instance.minimumSamples = parser.l();
            } else if ("maximumSamples".equals(fieldName)) {
                instance.maximumSamples = parser.l();
            }

            parser.c();
        }
        return instance;
    }
}
