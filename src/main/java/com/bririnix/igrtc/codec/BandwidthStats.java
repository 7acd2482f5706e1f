/*
 * Pairs a map of bandwidth estimates with a map of CallStats snapshots and renders both as text
 * for display or logging.
 */
package com.bririnix.igrtc.codec;

import java.util.Map;

public final class BandwidthStats {
    public final Map<String, String> bandwidthEstimates;
    public final Map<String, CallStats> statsSnapshots;

    public BandwidthStats(Map<String, String> map, Map<String, CallStats> map2) {
        this.bandwidthEstimates = map;
        this.statsSnapshots = map2;
    }

    @Override
    public final String toString() {
        // Writes a "Bandwidth" header, then one "key : value" line per estimate in the map's
        // iteration order, then the snapshot map's own toString.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Bandwidth\n");
        for (Map.Entry entry : this.bandwidthEstimates.entrySet()) {
            stringBuilder.append((String) entry.getKey()).append(" : ").append((String) entry.getValue()).append("\n");
        }
        stringBuilder.append(this.statsSnapshots.toString());
        return stringBuilder.toString();
    }
}
