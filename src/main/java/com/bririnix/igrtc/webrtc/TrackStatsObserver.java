package com.bririnix.igrtc.webrtc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

/**
 * Takes from one stats pass the bandwidth report and the ssrc reports whose googTrackId matches
 * the track ids captured by GetStatsRunnable, and delivers them on the session handler in a map
 * under bwe, audio and video. A key with no match is absent from the map.
 */
final class TrackStatsObserver implements StatsObserver {

    final GetStatsRunnable statsRunnable;

    final String audioTrackId;

    final String videoTrackId;

    TrackStatsObserver(GetStatsRunnable getStatsRunnable, String audioTrackId, String videoTrackId) {
        this.statsRunnable = getStatsRunnable;
        this.audioTrackId = audioTrackId;
        this.videoTrackId = videoTrackId;
    }

    @Override // org.webrtc.StatsObserver
    public final void onComplete(StatsReport[] statsReports) {
        com.dalnera.common.callback.ResultCallback callback = this.statsRunnable.callback;
        String audioTrackId = this.audioTrackId;
        String videoTrackId = this.videoTrackId;
        Map<String, Object> stats = new HashMap<>();
        // A null or empty array sends an empty map.
        if (statsReports != null && statsReports.length != 0) {
            for (StatsReport report : statsReports) {
                if ("VideoBwe".equals(report.type)) {
                    // If several VideoBwe reports arrive, the last one wins.
                    stats.put("bwe", StatsUtil.toMap(report));
                } else if ("ssrc".equals(report.type)) {
                    for (StatsReport.Value value : report.values) {
                        // Only a report's first googTrackId value is checked; both breaks stop the
                        // scan there.
                        if ("googTrackId".equals(value.name)) {
                            // Audio is checked first, so if both ids are equal the report goes
                            // under audio; if several reports match one id, the last one wins.
                            if (value.value.equals(audioTrackId)) {
                                stats.put("audio", StatsUtil.toMap(report));
                                break;
                            }
                            if (value.value.equals(videoTrackId)) {
                                stats.put("video", StatsUtil.toMap(report));
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            stats = Collections.emptyMap();
        }
        com.dalnera.common.callback.ResultCallback.deliver(callback, stats, this.statsRunnable.session.handler);
    }
}
