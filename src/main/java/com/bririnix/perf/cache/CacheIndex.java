/*
 * Keeps an in-memory index of cache keys, rebuilt by replaying the stored event log line by line.
 * Each add event records its key with the event's timestamp, and any other action deletes the key,
 * so the map holds the keys still present after the last event. The backing map is a synchronized
 * LinkedHashMap, so keys keep their insertion order; re-adding a key already present keeps its
 * place.
 */
package com.bririnix.perf.cache;

import com.facebook.common.stringformat.StringFormatUtil;
import com.dalnera.common.errorreporting.ErrorLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CacheIndex {
    private final Map<String, Long> entries = Collections.synchronizedMap(new LinkedHashMap<>());

    CacheIndex(File indexFile) {
        loadIndex(indexFile);
    }

    private void loadIndex(File indexFile) {
        // A missing file leaves the index empty.
        if (indexFile.exists()) {
            BufferedReader eventReader = null;
            String fileName;
            try {
                eventReader = new BufferedReader(new FileReader(indexFile));
                while (true) {
                    String line = eventReader.readLine();
                    if (line == null) break;
                    applyEvent(new CacheEvent(line));
                }
            } catch (IOException e) {
                fileName = indexFile.getName();
                String errorMsg = StringFormatUtil.formatStrLocaleSafe("IOException found for file %s. Exception: %s", fileName, e.getLocalizedMessage());
                ErrorLogger errorLogger = ErrorLogger.getInstance();
                errorLogger.report("IgCacheLoggerImpl", errorMsg, false, 1000);
            } finally {
                if (eventReader != null) {
                    try {
                        eventReader.close();
                    } catch (IOException e1) {}
                }
            }
        }
    }

    // Action 0 records the key; any other action drops it.
    final boolean applyEvent(CacheEvent event) {
        // Returns true when an add hits a key already present. Example: adding a and then a again
        // returns false and then true and keeps the second timestamp; a later remove of a returns
        // false.
        if (event.action == 0) {
            boolean containsKey = this.entries.containsKey(event.key);
            Map<String, Long> map = this.entries;
            String key = event.key;
            long timestamp = event.timestamp;
            map.put(key, Long.valueOf(timestamp));
            return containsKey;
        } else {
            this.entries.remove(event.key);
            return false;
        }
    }
}
