/*
 * Holds one cache action (key, action code, value size, source, cost and wall-clock timestamp),
 * created either from live values or by parsing a stored '@'-separated line.
 */
package com.bririnix.perf.cache;

import com.facebook.common.stringformat.StringFormatUtil;

import java.io.IOException;

public final class CacheEvent {
    static final String LINE_SEPARATOR = System.getProperty("line.separator");
    final String key;
    final int action;
    final int valueSize;
    final String source;
    final long cost;
    final long timestamp;

    public CacheEvent(String key, int action, int valueSize, String source, long cost) {
        this.key = key;
        this.action = action;
        this.valueSize = valueSize;
        // A null source is stored as "unknown".
        if (source == null) {
            source = "unknown";
        }
        this.source = source;
        this.cost = cost;
        // The timestamp is wall-clock time at creation, not a value supplied by the caller.
        this.timestamp = System.currentTimeMillis();
    }

    // Parses one stored line: six fields separated by '@'.
    CacheEvent(String line) throws IOException {
        // A key or source containing '@' splits into more than six tokens and the line is
        // rejected. String.split also drops trailing empty tokens, so an empty timestamp field
        // fails the count.
        String[] tokens = line.split("@");
        if (tokens.length != 6) {
            throw new IOException(StringFormatUtil.formatStrLocaleSafe("Malformatted cacheEvent on disk. Found unexpected number of fields %d. For: %s", tokens.length, line));
        }
        try {
            this.key = tokens[0];
            this.action = Integer.parseInt(tokens[1]);
            this.valueSize = Integer.parseInt(tokens[2]);
            this.source = tokens[3];
            this.cost = Long.parseLong(tokens[4]);
            this.timestamp = Long.parseLong(tokens[5]);
        } catch (NumberFormatException nfe) {
            throw new IOException(nfe);
        }
    }
}
