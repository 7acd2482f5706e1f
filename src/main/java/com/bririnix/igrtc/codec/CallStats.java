/*
 * Formats one side of a call's audio and video stat maps as indented, multi-line text. isLocal
 * picks the sending-side keys (sent packets, input and sent frames, encoder) or the receiving-side
 * keys (received packets, decoder, jitter buffer, delays). Every value is read by a fixed string
 * key, so a key missing from a map appears as "null" in the text, because StringBuilder.append
 * prints a null String that way.
 */
package com.bririnix.igrtc.codec;

import java.util.Map;

public final class CallStats {
    private final Map<String, String> audioStats;
    private final Map<String, String> videoStats;
    /**
     * Picks between the two layouts in toString: true renders the "Local" layout and false renders
     * the "Remote" layout.
     */
    private final boolean isLocal;
    /**
     * Both maps are stored by reference. A caller that changes them later also changes what
     * toString prints.
     */
    public CallStats(Map<String, String> audioStats, Map<String, String> videoStats, boolean isLocal) {
        this.audioStats = audioStats;
        this.videoStats = videoStats;
        this.isLocal = isLocal;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.isLocal) {
            // The raw Map type lets each get result be cast to String. A non-String value stored
            // under a key would fail with ClassCastException here.
            Map map = this.videoStats;
            sb.append("Video (").append("Local").append(")\n");
            // Example: packetsSent "120", packetsLost "3" and Rtt "45" give the line " | Packets:
            // 120 Lost: 3 Rtt: 45".
            sb.append(" | Packets: ").append((String) map.get("packetsSent")).append(" Lost: ").append((String) map.get("packetsLost")).append(" Rtt: ").append((String) map.get("Rtt")).append("\n");
            sb.append(" | Input: ").append((String) map.get("FrameWidthInput")).append("x").append((String) map.get("FrameHeightInput")).append(" ").append((String) map.get("FrameRateInput")).append(" fps\n");
            sb.append(" | Sent: ").append((String) map.get("FrameWidthSent")).append("x").append((String) map.get("FrameHeightSent")).append(" ").append((String) map.get("FrameRateSent")).append(" fps");
            // The CPU and BW tags are added only when the value is exactly "true". For example,
            // sent frames of 640x480 at 15 fps with both flags set give "640x480 15 fps CPU BW".
            if ("true".equals(map.get("CpuLimitedResolution"))) {
                sb.append(" CPU");
            }
            if ("true".equals(map.get("BandwidthLimitedResolution"))) {
                sb.append(" BW");
            }
            sb.append("\n");
            // The encoder line prints the codec name, the average encode time and the encode usage
            // percentage, read from three separate keys.
            sb.append(" | Encoder: ").append((String) map.get("CodecName")).append(" ").append((String) map.get("AvgEncodeMs")).append(" ms (").append((String) map.get("EncodeUsagePercent")).append("%) \n");
            sb.append(" | Plis: ").append((String) map.get("PlisReceived")).append(" Nacks: ").append((String) map.get("NacksReceived")).append(" Firs: ").append((String) map.get("FirsReceived")).append("\n");
            // The same local variable is reused for the audio map. Every audio line below
            // therefore reads from audioStats, not videoStats.
            map = this.audioStats;
            sb.append("Audio (").append("Local").append(")\n");
            sb.append(" | Packets: ").append((String) map.get("packetsSent")).append(" Lost: ").append((String) map.get("packetsLost")).append(" Rtt: ").append((String) map.get("Rtt")).append(" Jitter: ").append((String) map.get("JitterReceived")).append("\n");
            sb.append(" | Level: ").append((String) map.get("audioInputLevel")).append(" Energy: ").append((String) map.get("totalAudioEnergy")).append("\n");
            sb.append(" | Echo: ").append((String) map.get("ResidualEchoLikelihood")).append(" Duration: ").append((String) map.get("totalSamplesDuration")).append("\n");
        } else {
            // Remote layout: this branch reads received-side keys such as packetsReceived,
            // FrameWidthReceived and PlisSent in place of their sent-side counterparts.
            Map stats = this.videoStats;
            sb.append("Video (").append("Remote").append(")\n");
            sb.append(" | Packets: ").append((String) stats.get("packetsReceived")).append(" Lost: ").append((String) stats.get("packetsLost")).append("\n");
            sb.append(" | Received: ").append((String) stats.get("FrameWidthReceived")).append("x").append((String) stats.get("FrameHeightReceived")).append(" ").append((String) stats.get("FrameRateReceived")).append(" fps\n");
            sb.append(" | Decoder: ").append((String) stats.get("CodecName")).append(" ").append((String) stats.get("DecodeMs")).append(" ms ").append((String) stats.get("FrameRateDecoded")).append(" fps (").append((String) stats.get("FrameRateOutput")).append(")\n");
            // packetsLost is printed a second time on this line, so the value shown here is the
            // same one already shown on the packets line above.
            sb.append(" | Jitter: ").append((String) stats.get("JitterBufferMs")).append(" ms Lost: ").append((String) stats.get("packetsLost")).append("\n");
            sb.append(" | Plis: ").append((String) stats.get("PlisSent")).append(" Nacks: ").append((String) stats.get("NacksSent")).append(" Firs: ").append((String) stats.get("FirsSent")).append("\n");
            // Three delay values come from separate keys: CurrentDelayMs, RenderDelayMs and
            // InterframeDelayMax.
            sb.append(" | Delay: ").append((String) stats.get("CurrentDelayMs")).append(" Render: ").append((String) stats.get("RenderDelayMs")).append(" Frame: ").append((String) stats.get("InterframeDelayMax")).append("\n");
            stats = this.audioStats;
            sb.append("Audio (").append("Remote").append(")\n");
            sb.append(" | Packets: ").append((String) stats.get("packetsReceived")).append(" Lost: ").append((String) stats.get("packetsLost")).append("\n");
            sb.append(" | Jitter: ").append((String) stats.get("JitterReceived")).append(" Buffer: ").append((String) stats.get("JitterBufferMs")).append(" ms Preferred: ").append((String) stats.get("PreferredJitterBufferMs")).append(" ms\n");
            sb.append(" | Delay: ").append((String) stats.get("CurrentDelayMs")).append("\n");
            sb.append(" | Duration: ").append((String) stats.get("totalSamplesDuration")).append("\n");
            sb.append(" | Level: ").append((String) stats.get("audioOutputLevel")).append(" Energy: ").append((String) stats.get("totalAudioEnergy")).append("\n");
            // The "Audio Decoding" counters come from the audio map, because stats was reassigned
            // to audioStats above.
            sb.append("Audio Decoding\n");
            sb.append(" | Normal: ").append((String) stats.get("DecodingNormal")).append(" | Muted: ").append((String) stats.get("DecodingMuted")).append("\n");
            sb.append(" | PLCCNG: ").append((String) stats.get("DecodingPLCCNG")).append(" | CNG: ").append((String) stats.get("DecodingCNG")).append(" | PLC: ").append((String) stats.get("DecodingPLC")).append("\n");
            sb.append(" | CTN: ").append((String) stats.get("DecodingCTN")).append(" | CTSG: ").append((String) stats.get("DecodingCTSG")).append("\n");
        }
        return sb.toString();
    }
}
