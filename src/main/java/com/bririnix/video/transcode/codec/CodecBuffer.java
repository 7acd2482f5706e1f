package com.bririnix.video.transcode.codec;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One buffer of a codec: its index in the codec (negative when a dequeue gave no buffer, as when
 * the output format changed instead), the data and the info of the sample it holds.
 */
public class CodecBuffer implements CodecBuffers {
    public final AtomicReference<ByteBuffer> buffer;
    public final int index;
    public final MediaCodec.BufferInfo info;
    /** Set on the result of a dequeue that reported a new output format instead of a buffer. */
    public boolean formatChanged;

    /** A buffer with no codec index, such as an encoded sample handed to a muxer. */
    public CodecBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this(buffer, -1, info);
    }

    /** A codec's buffer; with no info given, a fresh one is made for setInfo to fill. */
    public CodecBuffer(ByteBuffer buffer, int index, MediaCodec.BufferInfo info) {
        this.buffer = new AtomicReference<>(buffer);
        this.index = index;
        this.info = info != null ? info : new MediaCodec.BufferInfo();
    }

    public void setInfo(int size, long presentationTimeUs, int flags) {
        this.info.set(0, size, presentationTimeUs, flags);
    }

    @Override
    public ByteBuffer getBuffer() {
        return this.buffer.get();
    }

    @Override
    public void setBufferInfo(int size, long presentationTimeUs, int flags) {
        setInfo(size, presentationTimeUs, flags);
    }

    @Override
    public MediaCodec.BufferInfo getBufferInfo() {
        return this.info;
    }
}
