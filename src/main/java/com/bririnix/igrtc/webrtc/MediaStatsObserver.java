/*
 * Acts as the getStats callback for MediaStatsRunnable. It sorts reports by type, indexes the
 * audio and video ssrc reports with StatsUtil.indexReports, marks each entry local or remote with
 * the session's LocalTrackMatcher, and delivers the result on the session handler.
 */
package com.bririnix.igrtc.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.bririnix.igrtc.codec.BandwidthStats;
import com.bririnix.igrtc.codec.CallStats;

import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

/**
 * Builds BandwidthStats from one stats pass: the bandwidth estimate plus per-key CallStats that join
 * audio and video reports.
 */
final class MediaStatsObserver implements StatsObserver {

    final MediaStatsRunnable statsRunnable;

    MediaStatsObserver(MediaStatsRunnable mediaStatsRunnable) {
        this.statsRunnable = mediaStatsRunnable;
    }

    @Override // org.webrtc.StatsObserver
    public final void onComplete(StatsReport[] statsReports) {
        com.dalnera.common.callback.ResultCallback callback = this.statsRunnable.callback;
        // The session keeps its LocalTrackMatcher in the field named statsObserver.
        LocalTrackMatcher matcher = this.statsRunnable.session.statsObserver;
        Map<String, Object> reportsByType = new HashMap<>();
        // With a null or empty array the map stays empty, so the bandwidth and both lists fall
        // back to empty and the result holds no streams.
        if (statsReports != null && statsReports.length != 0) {
            List<Object> audioReports = new ArrayList<>();
            List<Object> videoReports = new ArrayList<>();
            for (StatsReport report : statsReports) {
                if ("VideoBwe".equals(report.type)) {
                    // If several VideoBwe reports arrive, the last one wins.
                    reportsByType.put("bwe", Collections.singletonList(StatsUtil.toMap(report)));
                } else if ("ssrc".equals(report.type)) {
                    // An ssrc report whose mediaType is neither audio nor video, or that has none,
                    // is left out.
                    for (StatsReport.Value value : report.values) {
                        if ("mediaType".equals(value.name)) {
                            if ("audio".equals(value.value)) {
                                audioReports.add(StatsUtil.toMap(report));
                            } else if ("video".equals(value.value)) {
                                videoReports.add(StatsUtil.toMap(report));
                            }
                        }
                    }
                }
            }
            reportsByType.put("audio", audioReports);
            reportsByType.put("video", videoReports);
        } else {
            reportsByType = Collections.emptyMap();
        }
        List bweList = (List) reportsByType.get("bwe");
        // Only the first element is read, and it is a singleton list.
        Map bandwidth = bweList != null ? (Map) bweList.get(0) : Collections.emptyMap();
        List audioList = (List) reportsByType.get("audio");
        List videoList = (List) reportsByType.get("video");
        List audio = audioList == null ? Collections.emptyList() : audioList;
        List video = videoList == null ? Collections.emptyList() : videoList;
        // Entries are keyed in whatever way indexReports chooses, and each map must carry a
        // TrackId, since isLocalTrack dereferences it.
        Map audioStats = StatsUtil.indexReports(audio, matcher);
        Map videoStats = StatsUtil.indexReports(video, matcher);
        Map<String, CallStats> streamStats = new HashMap<>();
        // Example: audio keys a and b with video keys b and c give three entries. a has empty
        // video, b has both, and c, from the second loop, has empty audio.
        for (Map.Entry entry : (Set<Map.Entry>) audioStats.entrySet()) {
            String key = (String) entry.getKey();
            Map audioValues = (Map) entry.getValue();
            // For a key that has both kinds, the audio TrackId decides whether the entry is local.
            boolean isLocal = matcher.isLocalTrack((String) audioValues.get("TrackId"));
            // pair each audio entry with the video entry of the same key, if any
            Map videoValues = (Map) videoStats.remove(key);
            if (videoValues == null) {
                videoValues = Collections.emptyMap();
            }
            streamStats.put(key, new CallStats(audioValues, videoValues, isLocal));
        }
        // Only video keys that no audio entry removed are left here.
        for (Map.Entry entry : (Set<Map.Entry>) videoStats.entrySet()) {
            String key = (String) entry.getKey();
            Map videoValues = (Map) entry.getValue();
            boolean isLocal = matcher.isLocalTrack((String) videoValues.get("TrackId"));
            Map<String, String> audioValues = Collections.emptyMap();
            streamStats.put(key, new CallStats(audioValues, videoValues, isLocal));
        }
        // The handler decides which thread the callback runs on.
        com.dalnera.common.callback.ResultCallback.deliver(callback, new BandwidthStats(bandwidth, streamStats), this.statsRunnable.session.handler);
    }
}
