package com.bririnix.igrtc.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Edits a session description line by line before it is applied: puts a codec first in its
 * media line, and caps a codec's bitrate (kbps) through its a=fmtp line.
 */
public final class SdpEditor {
    public final List<String> lines;

    public SdpEditor(String sdp) {
        this.lines = new ArrayList<String>(Arrays.asList(sdp.split("\r?\n")));
    }

    /** The payload types that a=rtpmap lines give to the codec, in order. */
    private List<String> payloadTypes(String codec) {
        List<String> types = new ArrayList<String>();
        String name = codec.toUpperCase(Locale.US) + "/";
        for (String line : lines) {
            if (line.startsWith("a=rtpmap:")) {
                int space = line.indexOf(' ');
                if (space > 0 && line.substring(space + 1).toUpperCase(Locale.US).startsWith(name)) {
                    types.add(line.substring("a=rtpmap:".length(), space));
                }
            }
        }
        return types;
    }

    /** Moves the codec's payload types to the front of the m=audio (or m=video) line. */
    public void preferCodec(String codec, boolean audio) {
        List<String> types = payloadTypes(codec);
        String prefix = audio ? "m=audio " : "m=video ";
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!line.startsWith(prefix)) {
                continue;
            }
            // m=<media> <port> <proto> <fmt> ...
            List<String> parts = new ArrayList<String>(Arrays.asList(line.split(" ")));
            if (parts.size() <= 3) {
                return;
            }
            List<String> formats = new ArrayList<String>(parts.subList(3, parts.size()));
            List<String> ordered = new ArrayList<String>();
            for (String type : types) {
                if (formats.remove(type)) {
                    ordered.add(type);
                }
            }
            ordered.addAll(formats);
            StringBuilder rebuilt = new StringBuilder(parts.get(0)).append(' ').append(parts.get(1)).append(' ').append(parts.get(2));
            for (String format : ordered) {
                rebuilt.append(' ').append(format);
            }
            lines.set(i, rebuilt.toString());
            return;
        }
    }

    /**
     * Caps the codec's bitrate: a video codec gets x-google-min/max-bitrate (min only when
     * positive), an audio codec maxaveragebitrate (in bits per second).
     */
    public void setCodecBitrate(String codec, int minKbps, int maxKbps, boolean video) {
        String params = video
                ? (minKbps > 0 ? "x-google-min-bitrate=" + minKbps + ";" : "") + "x-google-max-bitrate=" + maxKbps
                : "maxaveragebitrate=" + (maxKbps * 1000);
        for (String type : payloadTypes(codec)) {
            int rtpmap = -1;
            boolean done = false;
            for (int i = 0; i < lines.size() && !done; i++) {
                String line = lines.get(i);
                if (line.startsWith("a=rtpmap:" + type + " ")) {
                    rtpmap = i;
                } else if (line.startsWith("a=fmtp:" + type + " ")) {
                    lines.set(i, line + ";" + params);
                    done = true;
                }
            }
            if (!done && rtpmap >= 0) {
                lines.add(rtpmap + 1, "a=fmtp:" + type + " " + params);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sdp = new StringBuilder();
        for (String line : lines) {
            sdp.append(line).append("\r\n");
        }
        return sdp.toString();
    }
}
