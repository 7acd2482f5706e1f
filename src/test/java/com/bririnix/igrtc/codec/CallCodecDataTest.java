/*
 * Builds CodecOptions from string media statuses and writes boolean flag maps as JSON with
 * FlagMapSerializer. It also formats CallStats text for the local and the remote side from
 * string-keyed audio and video stat maps.
 */
package com.bririnix.igrtc.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a call sends and reads about its media: the join response's media status, the status sent
 * with a request, and the stats overlay of one side of the call.
 */
@RunWith(RobolectricTestRunner.class)
public class CallCodecDataTest {
    @Test
    public void mediaStatusIsOffOnlyForFalseInAnyCase() {
        Map<String, String> status = new HashMap<>();
        status.put("audio", "FALSE");
        status.put("video", "true");
        status.put("screen", null);
        // Only "false", in any letter case, turns a flag off. "FALSE" gives false, while "true"
        // and even a null value give true. The one-argument constructor leaves the flags empty.
        CodecOptions options = new CodecOptions("sdp", status);
        assertEquals("sdp", options.mediaType);
        assertEquals(Boolean.FALSE, options.flags.get("audio"));
        assertEquals(Boolean.TRUE, options.flags.get("video"));
        assertEquals(Boolean.TRUE, options.flags.get("screen"));
        assertTrue(new CodecOptions("sdp").flags.isEmpty());
    }

    @Test
    public void mediaStatusIsSentAsAJsonObjectAndNotAtAllWhenEmpty() {
        // A LinkedHashMap keeps insertion order, so the JSON string can be compared exactly. An
        // empty or null map gives null, so no status is sent.
        Map<String, Boolean> flags = new LinkedHashMap<>();
        flags.put("audio", true);
        flags.put("video", false);
        assertEquals("{\"audio\":true,\"video\":false}", FlagMapSerializer.toJsonObject(flags));
        assertNull(FlagMapSerializer.toJsonObject(new HashMap<String, Boolean>()));
        assertNull(FlagMapSerializer.toJsonObject(null));
    }

    @Test
    public void statsShowTheSenderSideForLocalTracksAndTheReceiverSideForRemoteOnes() {
        Map<String, String> video = new HashMap<>();
        video.put("packetsSent", "10");
        video.put("packetsReceived", "20");
        video.put("FrameWidthSent", "640");
        video.put("FrameHeightSent", "480");
        video.put("FrameRateSent", "30");
        video.put("CpuLimitedResolution", "true");
        video.put("BandwidthLimitedResolution", "false");
        // The audio map is left empty, so its lines print null values such as "Packets: null"
        // instead of being left out.
        Map<String, String> audio = new HashMap<>();
        // One video map serves both sides: the boolean picks packetsSent (10) for the local side
        // and packetsReceived (20) for the remote side.
        String local = new CallStats(audio, video, true).toString();
        assertTrue(local, local.startsWith("Video (Local)\n | Packets: 10 "));
        // Size and rate come from the "Sent" keys. The true CpuLimitedResolution and false
        // BandwidthLimitedResolution end the line with "CPU".
        assertTrue(local, local.contains(" | Sent: 640x480 30 fps CPU\n"));
        assertTrue(local, local.contains("Audio (Local)\n | Packets: null "));
        String remote = new CallStats(audio, video, false).toString();
        assertTrue(remote, remote.startsWith("Video (Remote)\n | Packets: 20 "));
        assertTrue(remote, remote.contains("Audio Decoding\n"));
    }
}
