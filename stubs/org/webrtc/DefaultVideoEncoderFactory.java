package org.webrtc;

import java.util.List;

/**
 * Stand-in for WebRTC's default encoder factory (org.webrtc.DefaultVideoEncoderFactory),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It offers the codecs of
 * its hardware and software factories, hardware first.
 */
public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    private final VideoEncoderFactory hardware;
    private final VideoEncoderFactory software = new SoftwareVideoEncoderFactory();

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean intelVp8, boolean h264HighProfile) {
        this.hardware = new HardwareVideoEncoderFactory(eglContext, intelVp8, h264HighProfile);
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        VideoEncoder encoder = hardware.createEncoder(info);
        return encoder != null ? encoder : software.createEncoder(info);
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        java.util.ArrayList<VideoCodecInfo> codecs = new java.util.ArrayList<>();
        for (VideoCodecInfo info : hardware.getSupportedCodecs()) {
            codecs.add(info);
        }
        for (VideoCodecInfo info : software.getSupportedCodecs()) {
            if (!containsSameCodec(codecs, info)) {
                codecs.add(info);
            }
        }
        return codecs.toArray(new VideoCodecInfo[0]);
    }

    /** Whether the list holds a codec of the same name (any case) and parameters. */
    private static boolean containsSameCodec(List<VideoCodecInfo> codecs, VideoCodecInfo codec) {
        for (VideoCodecInfo info : codecs) {
            if (info.name.equalsIgnoreCase(codec.name) && info.params.equals(codec.params)) {
                return true;
            }
        }
        return false;
    }
}
