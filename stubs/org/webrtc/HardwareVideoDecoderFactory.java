package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Stand-in for WebRTC's hardware decoder factory (org.webrtc.HardwareVideoDecoderFactory),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It looks for a hardware
 * decoder of the codec type (a vendor-prefixed one, or one that a subclass accepts) but has no
 * decoder to wrap it in.
 */
public class HardwareVideoDecoderFactory implements VideoDecoderFactory {
    private static final String[] HARDWARE_PREFIXES = {"OMX.qcom.", "OMX.Exynos.", "OMX.Intel.", "OMX.MTK.", "c2.qti.", "c2.exynos."};

    public HardwareVideoDecoderFactory(EglBase.Context eglContext, boolean fallbackToSoftware) {
    }

    @Override
    public VideoDecoder createDecoder(String codecType) {
        VideoCodecType type;
        try {
            type = VideoCodecType.valueOf(codecType);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String mime : info.getSupportedTypes()) {
                if (mime.equalsIgnoreCase(type.mimeType) && isHardwareSupported(info, type)) {
                    android.util.Log.w("HardwareVideoDecoder", "no decoder wrapper for " + info.getName());
                    return null;
                }
            }
        }
        return null;
    }

    /** Whether the codec is a hardware decoder that can be used for the type. */
    protected boolean isHardwareSupported(MediaCodecInfo info, VideoCodecType type) {
        for (String prefix : HARDWARE_PREFIXES) {
            if (info.getName().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
