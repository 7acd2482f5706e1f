/*
 * Runs on a background thread and pushes the video samples of the owner's MediaExtractor into the
 * owner's decoder, from owner.currentTime up to owner.endTime. run first positions the extractor.
 * It then loops: it blocks until the decoder frees an input buffer, copies one sample into it with
 * a time relative to currentTime, and advances. owner.stopped, running out of samples or passing
 * endTime ends the loop with an empty end-of-stream buffer. Any throwable is logged and handed to
 * ResizeOwner.fail.
 */
package com.bririnix.video.resize;

import android.media.MediaExtractor;
import android.os.Build;

import java.nio.ByteBuffer;

/**
 * Feeds samples from the owner's MediaExtractor into its decoder.
 */
public final class ExtractorFeedTask implements Runnable {
    final ResizeOwner owner;

    public ExtractorFeedTask(ResizeOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.extractor.selectTrack(owner.videoTrack.index);

            // The audio track is selected only for the seek so the extractor positions it too; it
            // is unselected right after so the loop reads video samples only.
            if (owner.audioTrack != null) {
                owner.extractor.selectTrack(owner.audioTrack.index);
            }

            // From 0 the closest sync frame is used; otherwise the previous sync frame, so
            // decoding starts from a key frame at or before currentTime.
            owner.extractor
                .seekTo(owner.currentTime, owner.currentTime == 0 ? MediaExtractor.SEEK_TO_CLOSEST_SYNC :
                    MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            if(owner.audioTrack != null) {
                owner.extractor.unselectTrack(owner.audioTrack.index);
            }

            boolean firstSample = true;
            owner.inputWaitTimer.startNanos = System.nanoTime();

            while (true) {
                // A timeout of -1 blocks with no limit until an input buffer is free.
                int inputIndex = owner.codec.dequeueInputBuffer(-1L);
                ElapsedTimer.swap(owner.inputWaitTimer, owner.extractTimer);
                if (inputIndex >= 0) {
                    ByteBuffer inputBuffer;
                    if (Build.VERSION.SDK_INT >= 21) {
                        inputBuffer = owner.codec.getInputBuffer(inputIndex);
                    } else {
                        inputBuffer = owner.codec.getInputBuffers()[inputIndex];
                    }

                    int sampleSize = owner.extractor.readSampleData(inputBuffer, 0);
                    long presentationTimeUs = owner.extractor.getSampleTime();
                    if (owner.stopped || sampleSize <= 0 || presentationTimeUs > owner.endTime) {
                        // Flag 4 is MediaCodec.BUFFER_FLAG_END_OF_STREAM; the empty buffer tells
                        // the decoder that no more input follows.
                        owner.codec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                        return;
                    }

                    // Frames read before currentTime after a previous-sync seek get negative
                    // times: currentTime 5,000,000 with a sync frame at 4,800,000 gives -200,000.
                    long relativeTimeUs = presentationTimeUs - owner.currentTime;
                    int sampleFlags = owner.extractor.getSampleFlags();

                    owner.codec.queueInputBuffer(inputIndex, 0, sampleSize, relativeTimeUs, sampleFlags);
                    owner.extractor.advance();

                    if (firstSample && presentationTimeUs >= owner.currentTime) {
                        Long.valueOf(presentationTimeUs);
                        firstSample = false;
                    }
                }
                ElapsedTimer.swap(owner.extractTimer, owner.inputWaitTimer);
            }
        } catch (Throwable e) {
            com.facebook.c.a.a.b(ResizeOwner.TAG, e, "Extractor threw exception");
            ResizeOwner.fail(owner, e);
        }
    }
}
