/*
 * Hardware encoder factory whose three checks each take the base answer or, for H264 only, the
 * answer of an injected RuleCodecFilter. matches widens which encoders count as hardware
 * supported, while isDynamic and isFrameRate add codecs that need dynamic or frame-rate based
 * bitrate adjustment. A null filter leaves all three checks to the base class.
 */
package com.bririnix.igrtc.webrtc;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;

import com.bririnix.igrtc.codec.RuleCodecFilter;

import org.webrtc.EglBase;
import org.webrtc.HardwareVideoEncoderFactory;
import org.webrtc.VideoCodecType;

@TargetApi(value=19) public final class FilteredEncoderFactory extends HardwareVideoEncoderFactory {
    private final RuleCodecFilter bitrateAllowlist;

    public FilteredEncoderFactory(EglBase.Context eglContext, RuleCodecFilter codecFilter) {
        super(eglContext, false, false);
        this.bitrateAllowlist = codecFilter;
    }

    @Override
    protected final boolean isDynamicBitrateAdjustmentRequired(VideoCodecType codecType, String codecName) {
        // The filter can only add codecs here; it never turns off an adjustment that the base
        // requires.
        return super.isDynamicBitrateAdjustmentRequired(codecType, codecName)
                || codecType == VideoCodecType.H264 && bitrateAllowlist != null && bitrateAllowlist.isDynamic(codecName);
    }

    @Override
    protected final boolean isFrameRateBitrateAdjustmentRequired(VideoCodecType codecType, String codecName) {
        return super.isFrameRateBitrateAdjustmentRequired(codecType, codecName)
                || codecType == VideoCodecType.H264 && bitrateAllowlist != null && bitrateAllowlist.isFrameRate(codecName);
    }

    @Override
    protected final boolean isHardwareSupportedInCurrentSdk(MediaCodecInfo codecInfo, VideoCodecType codecType) {
        this.getClass();
        codecInfo.getName();
        if(super.isHardwareSupportedInCurrentSdk(codecInfo, codecType)) {
            this.getClass();
            codecInfo.getName();
            return true;
        }

        // A non-H264 codec, a null filter or a name the filter doesn't match each falls back to
        // unsupported.
        if(codecType != VideoCodecType.H264 || bitrateAllowlist == null || !bitrateAllowlist.matches(codecInfo.getName())) {
            this.getClass();
            codecInfo.getName();
            return false;
        }

        this.getClass();
        codecInfo.getName();
        return true;
    }
}
