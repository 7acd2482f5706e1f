package com.bririnix.video.transcode.codec;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * The settings of a video encoder: codec, size, rotation, frame rate and bitrate, made into the
 * MediaFormat the encoder is configured with.
 */
public final class CodecConfig {
    /** Bits per pixel per frame the bitrate is reckoned from at 100 percent. */
    private static final float BITS_PER_PIXEL = 0.25f;
    private static final int KEY_FRAME_INTERVAL_SECONDS = 1;

    public final VideoCodec codec;
    public final int width;
    public final int height;
    /** The rotation (degrees) the output is to be shown with. */
    public int rotation;
    /** The rotation (degrees) the source frames start in. */
    public int startIndex;
    public int frameRate = 30;
    /** Whether the start rotation is forced on the output. */
    public boolean flagValue;
    /** The bitrate as a percentage of the one reckoned from size and frame rate. */
    public int bitrate = 100;

    public CodecConfig(VideoCodec codec, int width, int height) {
        this.codec = codec;
        this.width = width;
        this.height = height;
    }

    /** The encoder's format, taking frames from a surface. */
    public MediaFormat toMediaFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(this.codec.mimeType, this.width, this.height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        int bitrate = Math.round(this.width * this.height * this.frameRate * BITS_PER_PIXEL * this.bitrate / 100f);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, this.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, KEY_FRAME_INTERVAL_SECONDS);
        // A forced start rotation wins over the display rotation.
        int degrees = this.flagValue ? this.startIndex : this.rotation;
        if (degrees != 0) {
            format.setInteger(MediaFormat.KEY_ROTATION, degrees);
        }
        return format;
    }
}
