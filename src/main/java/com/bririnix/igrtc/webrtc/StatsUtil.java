/*
 * Reshapes WebRTC stats. One helper turns a StatsReport into a name-to-value map, and the other
 * keys such maps by stream label; toMap and indexReports are plain aliases.
 */
package com.bririnix.igrtc.webrtc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.webrtc.MediaStream;
import org.webrtc.StatsReport;

final class StatsUtil {
    static Map indexStatsByTrack(List statsReports, LocalTrackMatcher matcher) {
        HashMap statsByLabel = new HashMap(statsReports.size());
        Iterator reportIterator = statsReports.iterator();
        while(reportIterator.hasNext()) {
            Map report = (Map) reportIterator.next();
            String trackId = (String) report.get("TrackId");
            String label;
            // Local tracks map to the session's configured streamLabel and others to the label of
            // the received stream holding the track; reports without a label are dropped, and a
            // later report with the same label replaces an earlier one.
            if(matcher.isLocalTrack(trackId)) {
                label = matcher.owner.sessionConfig.streamLabel;
            } else {
                MediaStream stream = matcher.owner.findStreamByTrackId(trackId);
                label = stream != null ? stream.label() : null;
            }

            if(label == null) {
                continue;
            }

            statsByLabel.put(label, report);
        }

        return statsByLabel;
    }

    static Map<String, String> reportToMap(StatsReport report) {
        HashMap<String, String> values = new HashMap<>();
        for (StatsReport.Value value : report.values) {
            String name = value.name;
            // Example: googRtt is stored as Rtt; if a report holds both the prefixed and the plain
            // form of a name, the later value wins.
            if(name.startsWith("goog")) {
                name = name.substring(4);
            }

            values.put(name, value.value);
        }

        return values;
    }

    static Map<String, String> toMap(StatsReport report) {
        return reportToMap(report);
    }

    static Map indexReports(List statsReports, LocalTrackMatcher matcher) {
        return indexStatsByTrack(statsReports, matcher);
    }
}
