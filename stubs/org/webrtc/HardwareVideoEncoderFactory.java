package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for WebRTC's hardware encoder factory (org.webrtc.HardwareVideoEncoderFactory),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It finds the device's
 * hardware encoders for each codec type (those whose names start with a vendor prefix, or that a
 * subclass accepts), but has no encoder to wrap them in.
 */
public class HardwareVideoEncoderFactory implements VideoEncoderFactory {
    private static final String[] HARDWARE_PREFIXES = {"OMX.qcom.", "OMX.Exynos.", "OMX.Intel.", "OMX.MTK.", "c2.qti.", "c2.exynos."};

    public HardwareVideoEncoderFactory(EglBase.Context eglContext, boolean intelVp8, boolean h264HighProfile) {
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        List<VideoCodecInfo> codecs = new ArrayList<>();
        for (VideoCodecType type : VideoCodecType.values()) {
            if (findEncoder(type) != null) {
                codecs.add(new VideoCodecInfo(type.name(), Collections.<String, String>emptyMap()));
            }
        }
        return codecs.toArray(new VideoCodecInfo[0]);
    }

    private MediaCodecInfo findEncoder(VideoCodecType type) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String mime : info.getSupportedTypes()) {
                if (mime.equalsIgnoreCase(type.mimeType) && isHardwareSupportedInCurrentSdk(info, type)) {
                    return info;
                }
            }
        }
        return null;
    }

    /** Whether the codec is a hardware encoder that can be used for the type. */
    protected boolean isHardwareSupportedInCurrentSdk(MediaCodecInfo info, VideoCodecType type) {
        for (String prefix : HARDWARE_PREFIXES) {
            if (info.getName().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the encoder's bitrate must be steered while it runs. */
    protected boolean isDynamicBitrateAdjustmentRequired(VideoCodecType type, String codecName) {
        return codecName.startsWith("OMX.Exynos.") && type == VideoCodecType.VP8;
    }

    /** Whether the encoder's bitrate must follow the frame rate. */
    protected boolean isFrameRateBitrateAdjustmentRequired(VideoCodecType type, String codecName) {
        return false;
    }
}
