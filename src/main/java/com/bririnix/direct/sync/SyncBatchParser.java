package com.bririnix.direct.sync;

import java.util.ArrayList;
import java.util.List;

public final class SyncBatchParser {
    /**
     * Returns null when the input does not start with an object. Fields may come in any order, and
     * unknown ones are ignored.
     */
    public static SyncBatch parseFromJson(com.a.a.a.l parser) {
        SyncBatch result = null;
        SyncBatch parsed = new SyncBatch();
        if (parser.d() != com.a.a.a.o.START_OBJECT) {
            parser.c();
        } else {
            while (parser.a() != com.a.a.a.o.END_OBJECT) {
                String fieldName = parser.e();
                parser.a();
                List arrayList;
                if ("data".equals(fieldName)) {
                    if (parser.d() == com.a.a.a.o.START_ARRAY) {
                        arrayList = new ArrayList();
                        while (parser.a() != com.a.a.a.o.END_ARRAY) {
                            SyncEvent event = SyncEventParser.parseFromJson(parser);
                            // Entries that parse to null are dropped from the event list.
                            if (event != null) {
                                arrayList.add(event);
                            }
                        }
                    } else {
                        arrayList = null;
                    }
                    parsed.events = arrayList;
                } else if ("seq_id".equals(fieldName)) {
                    parsed.seqId = parser.m();
                }
                parser.c();
            }
            result = parsed;
        }
        return result;
    }
}
