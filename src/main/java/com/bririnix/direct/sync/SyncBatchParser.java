/*
 * Reads one sync batch from a Jackson stream positioned on the batch object. It fills a SyncBatch
 * from the "data" array, handing each element to SyncEventParser, and from the "seq_id" number,
 * and it passes over other fields. When the current token is not an object start, the value is
 * skipped and null is returned.
 */
package com.bririnix.direct.sync;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class SyncBatchParser {
    public static SyncBatch parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        SyncBatch result = null;
        SyncBatch parsed = new SyncBatch();
        if (parser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            parser.skipChildren();
        } else {
            // Each pass starts on a field name and then steps onto its value. The skipChildren
            // call below jumps over object or array values of fields that were not read, and does
            // nothing on scalars or on the closing token left by the "data" loop.
            while (parser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                List arrayList;
                if ("data".equals(fieldName)) {
                    if (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        arrayList = new ArrayList();
                        while (parser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                            SyncEvent event = SyncEventParser.parseFromJson(parser);
                            // Elements the event parser returns as null are dropped rather than
                            // stored.
                            if (event != null) {
                                arrayList.add(event);
                            }
                        }
                    } else {
                        // A "data" value that is not an array, such as null, sets events to null
                        // and replaces the empty default.
                        arrayList = null;
                    }
                    parsed.events = arrayList;
                } else if ("seq_id".equals(fieldName)) {
                    parsed.seqId = parser.getValueAsLong();
                }
                parser.skipChildren();
            }
            result = parsed;
        }
        return result;
    }
}
