package com.bririnix.video.resize;

import android.media.MediaCodec;

import com.bririnix.video.transcode.codec.CodecBuffers;

import java.nio.ByteBuffer;

/**
 * A standalone buffer with the same interface as codec buffers, used to hand samples
 * straight to the muxer.
 */
final class EncoderInputBuffer implements CodecBuffers {
    private final ByteBuffer inputBuffer;
    private final MediaCodec.BufferInfo inputBufferInfo = new MediaCodec.BufferInfo();

    public EncoderInputBuffer() {
        // Fixed 1 MiB direct buffer. The csd-0 block and every audio sample copied into it must
        // fit.
        inputBuffer = ByteBuffer.allocateDirect(1024 * 1024);
    }

    @Override
    public ByteBuffer getBuffer() {
        return inputBuffer;
    }

    @Override
    public void setBufferInfo(int size, long presentationTimeUs, int flags) {
        // The offset is always 0 because data is always placed at the start of the buffer.
        inputBufferInfo.set(0, size, presentationTimeUs, flags);
    }

    @Override
    public MediaCodec.BufferInfo getBufferInfo() {
        return inputBufferInfo;
    }
}
