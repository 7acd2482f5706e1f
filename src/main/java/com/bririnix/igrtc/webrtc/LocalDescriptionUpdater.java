/*
 * Rewrites the SDP built from the label with codec preferences and bitrate limits, stores it as an
 * ANSWER in remoteDescription, then brings every known track's enabled state in line with the
 * given map. Streams whose tracks changed are reported to the event listener once each, and the
 * session's localDescription is set last. The session's trackEnabledMap is read for defaults and
 * then replaced by the caller's map.
 */
package com.bririnix.igrtc.webrtc;

import com.bririnix.igrtc.codec.StreamStateTask;
import com.bririnix.igrtc.codec.VideoCodec;
import com.dalnera.common.executor.BackgroundExecutor;
import com.bririnix.video.common.SessionEventForwarder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.SessionDescription;

public final class LocalDescriptionUpdater implements Runnable {
    final RtcSession connection;
    final String sessionLabel;
    final Map trackStates;

    public LocalDescriptionUpdater(RtcSession rtcSession, String label, Map states) {
        connection = rtcSession;
        sessionLabel = label;
        trackStates = states;
    }

    @Override
    public final void run() {
        boolean hasStreamIds = false;
        SdpEditor sdpEditor = new SdpEditor(sessionLabel);
        // The first preferCodec call passes true and the second false, and both run before any
        // bitrate is set.
        sdpEditor.preferCodec(connection.connectionListener.toString(), true);
        sdpEditor.preferCodec(connection.mediaStats.toString(), false);
        // A zero or negative audioMaxBitrate leaves the audio bitrate untouched; otherwise it is
        // set with a minimum of 0.
        if (connection.sessionConfig.audioMaxBitrate > 0) {
            sdpEditor.setCodecBitrate(connection.connectionListener.toString(), 0, connection.sessionConfig.audioMaxBitrate, false);
        }
        // Only the first msid-semantic line counts; it lists stream ids when it is longer than the bare prefix.
        Iterator it = sdpEditor.lines.iterator();
        while (it.hasNext()) {
            String line = (String) it.next();
            // For example "a=msid-semantic: WMS stream1" sets the flag, while the bare
            // "a=msid-semantic: WMS" or no such line leaves it false.
            if (line.startsWith("a=msid-semantic: WMS")) {
                if (!"a=msid-semantic: WMS".equals(line)) {
                    hasStreamIds = true;
                }
                break;
            }
        }
        // Every VideoCodec value gets the same minimum, and the chosen ceiling is
        // videoMaxBitrateWithStreams when stream ids are listed, otherwise videoMaxBitrate.
        int maxBitrate = hasStreamIds ? connection.sessionConfig.videoMaxBitrateWithStreams : connection.sessionConfig.videoMaxBitrate;
        for (VideoCodec codec : VideoCodec.values()) {
            sdpEditor.setCodecBitrate(codec.toString(), connection.sessionConfig.videoMinBitrate, maxBitrate, true);
        }
        connection.remoteDescription = new SessionDescription(SessionDescription.Type.ANSWER, sdpEditor.toString());
        RtcSession rtcSession = connection;
        Map map = trackStates;
        // A set, so a stream with two changed tracks is reported once.
        Set hashSet = new HashSet();
        Map hashMap = new HashMap();
        // Defaults are added to this copy, so the caller's map is left as passed.
        hashMap.putAll(map);
        // Tracks missing from the new state map default to enabled.
        for (Map.Entry<String, Boolean> entry : rtcSession.trackEnabledMap.entrySet()) {
            String trackId = entry.getKey();
            if (!hashMap.containsKey(trackId)) {
                hashMap.put(trackId, Boolean.valueOf(true));
            }
        }
        // Example: stored map {a:false, b:false} and new map {a:true} merge into {a:true, b:true},
        // so each track whose current state differs, here possibly both, is switched on.
        for (Map.Entry stateEntry : (Set<Map.Entry>) hashMap.entrySet()) {
            String trackId = (String) stateEntry.getKey();
            if (rtcSession.isTrackEnabled(trackId) != ((Boolean) stateEntry.getValue()).booleanValue()) {
                MediaStream findStreamByTrackId = rtcSession.findStreamByTrackId(trackId);
                // A track with no known stream is skipped; a stream found without that track
                // throws.
                if (findStreamByTrackId != null) {
                    MediaStreamTrack findTrack = RtcSession.findTrack(findStreamByTrackId, trackId);
                    if (findTrack == null) {
                        throw new NullPointerException();
                    }
                    findTrack.setEnabled(((Boolean) stateEntry.getValue()).booleanValue());
                    hashSet.add(findStreamByTrackId);
                }
            }
        }
        // The stored map becomes the caller's map, not the merged one, so defaulted tracks drop
        // out of trackEnabledMap.
        rtcSession.trackEnabledMap.clear();
        rtcSession.trackEnabledMap.putAll(map);
        Iterator streamIterator = hashSet.iterator();
        while (streamIterator.hasNext()) {
            MediaStream mediaStream = (MediaStream) streamIterator.next();
            SessionEventForwarder sessionEventForwarder = connection.eventListener;
            StreamRenderer streamRenderer = new StreamRenderer(mediaStream.label(), mediaStream);
            // Without an event listener the StreamRenderer is built but no task is queued.
            if (sessionEventForwarder != null) {
                BackgroundExecutor.execute(new StreamStateTask(sessionEventForwarder, streamRenderer));
            }
        }
        // Runs after the SDP rewrite and track updates, using the session's existing
        // localDescription and sdpObserver.
        connection.peerConnection.setLocalDescription(connection.sdpObserver, connection.localDescription);
    }
}
