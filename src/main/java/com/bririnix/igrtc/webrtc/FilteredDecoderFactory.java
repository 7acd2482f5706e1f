/*
 * Hardware decoder factory that widens the base support check: a decoder also counts as hardware
 * supported when the codec is H264 and the injected CodecFilter matches the decoder's name.
 */
package com.bririnix.igrtc.webrtc;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;

import com.bririnix.igrtc.codec.CodecFilter;

import org.webrtc.EglBase;
import org.webrtc.HardwareVideoDecoderFactory;
import org.webrtc.VideoCodecType;

@TargetApi(value=19) public final class FilteredDecoderFactory extends HardwareVideoDecoderFactory {
    private final CodecFilter h264Allowlist;

    public FilteredDecoderFactory(EglBase.Context eglContext, CodecFilter codecFilter) {
        super(eglContext, false);
        this.h264Allowlist = codecFilter;
    }

    @Override
    protected final boolean isHardwareSupported(MediaCodecInfo codecInfo, VideoCodecType codecType) {
        getClass();
        codecInfo.getName();
        // With a null filter only the base check applies, and the name test runs only for H264.
        return super.isHardwareSupported(codecInfo, codecType) || codecType == VideoCodecType.H264 && this.h264Allowlist != null && this.h264Allowlist.matches(codecInfo.getName());
    }
}
