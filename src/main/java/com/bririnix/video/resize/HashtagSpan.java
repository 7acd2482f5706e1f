package com.bririnix.video.resize;

import android.media.MediaCodec;

import com.bririnix.video.render2.FrameRenderer;
import com.bririnix.video.transcode.codec.CodecBuffer;
import com.bririnix.video.transcode.codec.CodecSession;
import com.bririnix.video.transcode.codec.VideoCodecFactory;

/**
 * The codec pipeline of one video resize (VideoResizeOperation): the decoder, which outputs to the
 * renderer's input surface, the renderer, which draws into the encoder's input surface, and the
 * encoder; the factory the decoder is made with, and whether the decoder has reached the end.
 */
final class HashtagSpan {
    final VideoCodecFactory factory;
    CodecSession decoder;
    CodecSession encoder;
    FrameRenderer renderer;
    boolean decoderDone;

    HashtagSpan(VideoCodecFactory factory) {
        this.factory = factory;
    }

    /** Hands a filled decoder input buffer (from dequeueInputBuffer, with its info set) back to the decoder. */
    void queueInput(CodecBuffer buffer) {
        MediaCodec.BufferInfo info = buffer.info;
        this.decoder.codec.queueInputBuffer(buffer.index, info.offset, info.size, info.presentationTimeUs, info.flags);
    }
}
