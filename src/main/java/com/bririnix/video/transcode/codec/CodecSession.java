package com.bririnix.video.transcode.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * A configured MediaCodec with what the transcoder reads off it: whether it decodes or encodes,
 * the surface it draws into or takes frames from, its buffers, and the output format once the
 * codec has reported it.
 */
public final class CodecSession {
    public final MediaCodec codec;
    public final CodecMode mode;
    /** An encoder's input surface; null when buffers are used (a decoder takes its input so). */
    public Surface surface;
    /** Whether released output buffers are drawn to the output surface. */
    public final boolean renderOutput;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    public MediaFormat outputFormat;
    /** On which attempt the codec could be created (1 for the first). */
    public int attempts;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private boolean started;

    public CodecSession(MediaCodec codec, CodecMode mode, Surface surface) {
        this.codec = codec;
        this.mode = mode;
        this.surface = mode == CodecMode.ENCODER ? surface : null;
        this.renderOutput = mode == CodecMode.DECODER && surface != null;
    }

    public void start() {
        this.codec.start();
        this.started = true;
        this.inputBuffers = this.codec.getInputBuffers();
        this.outputBuffers = this.codec.getOutputBuffers();
    }

    /**
     * The next output buffer, waiting up to the timeout: null when none is ready; a buffer with
     * a negative index and formatChanged set when the codec reported its output format instead.
     */
    public CodecBuffer dequeueOutputBuffer(long timeoutUs) {
        int index = this.codec.dequeueOutputBuffer(this.bufferInfo, timeoutUs);
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            this.outputFormat = this.codec.getOutputFormat();
            CodecBuffer changed = new CodecBuffer(null, index, null);
            changed.formatChanged = true;
            return changed;
        }
        if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            this.outputBuffers = this.codec.getOutputBuffers();
            return dequeueOutputBuffer(0L);
        }
        if (index < 0) {
            return null;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(this.bufferInfo.offset, this.bufferInfo.size, this.bufferInfo.presentationTimeUs, this.bufferInfo.flags);
        ByteBuffer data = this.outputBuffers != null ? this.outputBuffers[index] : null;
        if (data != null) {
            data.position(info.offset);
            data.limit(info.offset + info.size);
        }
        return new CodecBuffer(data, index, info);
    }

    public void releaseOutputBuffer(CodecBuffer buffer, boolean render) {
        this.codec.releaseOutputBuffer(buffer.index, render);
    }

    /** Stops the codec if it ran, frees it, and its input surface if it made one. */
    public void release() {
        if (this.started) {
            this.codec.stop();
            this.started = false;
        }
        this.codec.release();
        if (this.mode == CodecMode.ENCODER && this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
    }
}
