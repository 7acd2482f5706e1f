/*
 * Reads the whole index file, replaying each line as a CacheEvent into an insertion-ordered map
 * from key to its latest add line. Only when the file had more lines than trimThreshold does it
 * write the map's lines to a sibling .tmp file and rename it over the index. An I/O failure,
 * including a failed rename, is reported to ErrorLogger rather than thrown.
 */
package com.bririnix.perf.cache;

import com.dalnera.common.errorreporting.ErrorLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shrinks a cache index file once it holds more than trimThreshold lines: only the last add of
 * each key still present is kept, in the order the keys were first added.
 */
final class CacheIndexCompactor {

    private CacheIndexCompactor() {
    }

    static void compact(File indexFile, int trimThreshold) {
        if (!indexFile.exists()) {
            return;
        }
        Map<String, String> live = new LinkedHashMap<>();
        int lines = 0;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(indexFile));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines++;
                    CacheEvent event = new CacheEvent(line);
                    // A put on a key already present replaces its line but keeps its first
                    // position, while a key removed and then added again moves to the end.
                    // Example: add a, add b, add a, remove b, add c leaves a's third line, then c.
                    if (event.action == 0) {
                        live.put(event.key, line);
                    } else {
                        live.remove(event.key);
                    }
                }
            } finally {
                reader.close();
            }
            // The count covers every line read, removes included, so the five-line example is
            // rewritten as two lines only when trimThreshold is below five.
            if (lines <= trimThreshold) {
                return;
            }
            File temp = new File(indexFile.getPath() + ".tmp");
            Writer writer = new FileWriter(temp);
            try {
                for (String line : live.values()) {
                    writer.write(line);
                    writer.write(CacheEvent.LINE_SEPARATOR);
                }
            } finally {
                writer.close();
            }
            if (!temp.renameTo(indexFile)) {
                throw new IOException("Could not replace " + indexFile.getName());
            }
        } catch (IOException e) {
            ErrorLogger.getInstance().report("IgCacheLoggerImpl", "Could not compact " + indexFile.getName() + ": " + e.getMessage(), false, 1000);
        }
    }
}
