package com.bririnix.video.resize;

import android.media.MediaCodec;
import android.opengl.EGL14;
import android.opengl.EGLExt;

import com.bririnix.video.transcode.codec.CodecBuffer;
import com.bririnix.video.transcode.codec.CodecSession;

/**
 * The drain side of a ResizeOwner, on its own background thread: renders each decoded frame
 * (those from the start time on) into the encoder's surface, passes the decoder's end of stream
 * on to the encoder, and writes the encoder's output to the muxer, which it starts on the
 * encoder's format. It ends at the encoder's end of stream, when the owner stops, or on an error
 * (handed to ResizeOwner.fail); the owner's finish waits for it.
 */
final class ResizeWorkerTask implements Runnable {
    final ResizeOwner owner;

    ResizeWorkerTask(ResizeOwner owner) {
        this.owner = owner;
        synchronized (owner) {
            owner.workerStarted = true;
        }
    }

    @Override
    public void run() {
        ResizeOwner owner = this.owner;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean decoderDone = false;
        boolean contextCurrent = false;
        try {
            while (true) {
                synchronized (owner) {
                    if (owner.stopped || owner.released) {
                        return;
                    }
                    if (!contextCurrent) {
                        owner.renderer.makeCurrent();
                        contextCurrent = true;
                    }
                    if (!decoderDone) {
                        int index = owner.codec.dequeueOutputBuffer(info, 10000L);
                        if (index >= 0) {
                            boolean render = info.presentationTimeUs >= 0 && info.size > 0;
                            owner.codec.releaseOutputBuffer(index, render);
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                decoderDone = true;
                                owner.encoder.codec.signalEndOfInputStream();
                            } else if (render) {
                                owner.renderer.awaitFrame();
                                owner.renderer.drawFrame(info.presentationTimeUs);
                                // The EGL presentation time is in nanoseconds.
                                EGLExt.eglPresentationTimeANDROID(owner.renderer.eglDisplay, owner.renderer.eglSurface,
                                        1000 * info.presentationTimeUs);
                                EGL14.eglSwapBuffers(owner.renderer.eglDisplay, owner.renderer.eglSurface);
                            }
                        }
                    }
                    if (drainEncoder(owner)) {
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            ResizeOwner.fail(owner, e);
        } finally {
            if (contextCurrent && owner.renderer != null) {
                owner.renderer.detachCurrent();
            }
            owner.workerDone.countDown();
        }
    }

    /** Writes what the encoder has ready to the muxer; true once its end of stream came out. */
    private static boolean drainEncoder(ResizeOwner owner) throws Exception {
        CodecSession encoder = owner.encoder;
        CodecBuffer buffer = encoder.dequeueOutputBuffer(10000L);
        while (buffer != null) {
            if (buffer.index < 0 && buffer.formatChanged) {
                owner.muxer.addVideoTrack(encoder.outputFormat);
                owner.muxer.start();
                owner.muxerStarted = true;
            } else if (buffer.index >= 0) {
                if ((buffer.info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    encoder.releaseOutputBuffer(buffer, false);
                    return true;
                }
                owner.muxer.writeVideoSample(buffer.buffer.get(), buffer.info);
            }
            if (buffer.index >= 0) {
                encoder.releaseOutputBuffer(buffer, encoder.renderOutput);
            }
            buffer = encoder.dequeueOutputBuffer(500L);
        }
        return false;
    }
}
