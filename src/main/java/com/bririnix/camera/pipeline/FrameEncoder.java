/*
 * Turns frames drawn into a codec input surface into an H.264 track in an MP4 file. prepare must
 * run first and succeed, because it creates the codec and the inputSurface that frames are drawn
 * into; start then opens the muxer and a private handler thread. Every drain and the final close
 * run on that thread one message at a time, so after start the codec and muxer are used from one
 * thread only. The shared failed flag stops further draining after the first error, and the
 * listener hears either one error or, once the file is closed, completion.
 */
package com.bririnix.camera.pipeline;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes the frames drawn into its input surface to an H.264 MP4 file. prepare() sets up the
 * codec; after start(path) its handler takes message 2 (a frame was drawn: write what the codec
 * gives out), 3 (no more frames: write the rest) and 4 (close the file and tell the listener).
 */
public final class FrameEncoder {
    private static final String MIME_TYPE = "video/avc";
    /**
     * Together with the one-second key frame interval, this asks for about one key frame every 30
     * frames.
     */
    private static final int FRAME_RATE = 30;

    public EncoderListener listener;
    public Surface inputSurface;
    public Handler handler;
    private MediaCodec codec;
    private MediaMuxer muxer;
    private HandlerThread thread;
    /**
     * Stays -1 until the codec reports its output format and the muxer gets a track.
     */
    private int trackIndex = -1;
    private boolean muxerStarted;
    /**
     * Set by the first failure; later failures are not reported, and draining stops.
     */
    private boolean failed;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /**
     * Sets up the codec for frames of this size at the bit rate the recorder chose (its frame
     * budget); false when the device cannot.
     */
    public final boolean prepare(int width, int height, int bitRate) {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        // The surface colour format means input arrives through the surface created below, not
        // through input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface must be created after configure and before start.
            inputSurface = codec.createInputSurface();
            codec.start();
            return true;
        } catch (IOException | RuntimeException e) {
            com.facebook.c.a.a.b("FrameEncoder", "Could not prepare the encoder", e);
            // A codec created before the failure is released, so a false return leaves nothing
            // open.
            if (codec != null) {
                codec.release();
                codec = null;
            }
            return false;
        }
    }

    /** Opens the output file and starts the thread the messages run on. */
    public final void start(String path) {
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            // The handler thread is still started after this, so message 4 can still release the
            // codec; drain returns at once because failed is set.
            fail("Could not open " + path, e);
        }
        thread = new HandlerThread("FrameEncoder");
        thread.start();
        // The handler is bound to the new thread's looper, so each message runs there in the order
        // it was sent.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        drain(false);
                        break;
                    case 3:
                        // After a failure the end of input is not signalled, so message 3 writes
                        // nothing more.
                        if (codec != null && !failed) {
                            codec.signalEndOfInputStream();
                            drain(true);
                        }
                        break;
                    case 4:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void drain(boolean endOfStream) {
        if (codec == null || muxer == null || failed) {
            return;
        }
        try {
            while (true) {
                // At end of stream each try waits up to 10 ms, otherwise it does not wait at all.
                // A frame message therefore drains only what is ready and returns on
                // TRY_AGAIN_LATER, while the end-of-stream drain keeps looping until a buffer
                // flagged END_OF_STREAM arrives.
                int index = codec.dequeueOutputBuffer(bufferInfo, endOfStream ? 10000 : 0);
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (!endOfStream) {
                        return;
                    }
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer can start only once its track is added, and samples can be written
                    // only after it starts, so buffers that come before this are released
                    // unwritten.
                    trackIndex = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                } else if (index >= 0) {
                    ByteBuffer data = codec.getOutputBuffer(index);
                    // Codec config buffers are not written as samples, because the format passed
                    // to addTrack already carries that data.
                    boolean config = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    if (!config && bufferInfo.size > 0 && muxerStarted && data != null) {
                        // Narrows the buffer to this sample's bytes; for example, offset 0 and
                        // size 4096 give a 4096-byte window.
                        data.position(bufferInfo.offset);
                        data.limit(bufferInfo.offset + bufferInfo.size);
                        muxer.writeSampleData(trackIndex, data, bufferInfo);
                    }
                    // Every dequeued buffer goes back to the codec whether or not it was written;
                    // false means it is not rendered to a surface.
                    codec.releaseOutputBuffer(index, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return;
                    }
                }
            }
        } catch (RuntimeException e) {
            fail("Encoding failed", e);
        }
    }

    private void finish() {
        try {
            if (codec != null) {
                try {
                    // Each step has its own guard so that a failed stop still lets release run.
                    codec.stop();
                } catch (RuntimeException e) {
                    fail("Could not close the encoder", e);
                }
                codec.release();
            }
            if (muxer != null) {
                try {
                    // A muxer that never got a track was never started, and stopping it would
                    // throw, so in that case only release runs.
                    if (muxerStarted) {
                        muxer.stop();
                    }
                } catch (RuntimeException e) {
                    fail("Could not close the encoder", e);
                }
                muxer.release();
            }
        } catch (RuntimeException e) {
            fail("Could not close the encoder", e);
        } finally {
            codec = null;
            muxer = null;
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
            // Ends the looper after the messages already due are handled.
            thread.quitSafely();
        }
        // Completion is reported only when no step failed, so the listener never hears both
        // outcomes.
        if (!failed && listener != null) {
            listener.onEncodingComplete();
        }
    }

    private void fail(String message, Exception e) {
        if (!failed) {
            failed = true;
            if (listener != null) {
                listener.onEncodingError(message, e);
            }
        }
    }
}
