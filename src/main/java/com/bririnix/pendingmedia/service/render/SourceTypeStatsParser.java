package com.bririnix.pendingmedia.service.render;

import com.a.a.a.l;
import com.a.a.a.o;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads one entry of the sourceTypeDataMap that RenderSpeedOracle.saveToFile writes. Field names
 * must match those written there.
 */
public final class SourceTypeStatsParser {
    public static SourceTypeStats parseFromJson(l parser) throws IOException {
        SourceTypeStats instance = new SourceTypeStats();

        if (parser.d() != o.START_OBJECT) {
            parser.c();
            // A value that is not an object yields null rather than an empty instance.
            return null;
        }

        while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();

            // Fields not named below are ignored and keep their defaults.
            if ("sourceType".equals(fieldName)) {
                instance.sourceType = parser.d() == o.VALUE_NULL
                        ? null
                        : parser.g();
            } else if ("mediaDurations".equals(fieldName)) {
                ArrayList<Long> list = null;
                // Any non-array value leaves the list null, and null elements are dropped.
                if (parser.d() == o.START_ARRAY) {
                    list = new ArrayList<Long>();

                    while (parser.a() != o.END_ARRAY) {
                        Long value = parser.m();
                        if (value != null) {
                            list.add(value);
                        }
                    }
                }
                instance.mediaDurations = list;
            } else if ("renderDurations".equals(fieldName)) {
                ArrayList<Long> list = null;
                if (parser.d() == o.START_ARRAY) {
                    list = new ArrayList<Long>();

                    while (parser.a() != o.END_ARRAY) {
                        Long value = parser.m();
                        if (value != null) {
                            list.add(value);
                        }
                    }
                }
                instance.renderDurations = list;
            } else if ("sampleCount".equals(fieldName)) {
                instance.sampleCount = parser.l();
            } else if ("currentSample".equals(fieldName)) {
                instance.currentSample = parser.l();
            } else if ("renderAttempts".equals(fieldName)) {
                instance.renderAttempts = parser.m();
            } else if ("renderSuccesses".equals(fieldName)) {
                instance.renderSuccesses = parser.m();
            }

            parser.c();
        }
        return instance;
    }
}
