/*
 * Runs on the reader's thread and pumps one time range of the owner's video through its extractor
 * and decoder, drawing accepted frames through the owner's FrameRenderer. It prepares the owner,
 * starts the decoder and seeks to the range start, or to the end when reversed. It then alternates
 * feeding one input sample and draining one output buffer until both ends of stream are reached or
 * the owner is stopped. Reverse reading moves back by seeking just before each queued sample, and
 * the run ends by calling owner.finish with FAILED, STOPPED or COMPLETED.
 */
package com.bririnix.video.render2;

import android.media.MediaCodec;
import android.os.Build;

import com.facebook.c.a.a;

import java.nio.ByteBuffer;

final class FrameReadTask implements Runnable {

  final VideoFrameReader owner;
  final long startMs;
  final long endMs;
  final boolean reverse;
  final boolean untilEnd;

  FrameReadTask(VideoFrameReader owner, long startMs, long endMs,
                boolean reverse) {
    this.owner = owner;
    this.startMs = startMs;
    this.endMs = endMs;
    this.reverse = reverse;
    // An end of -1 means read to the end of the video; run then uses the owner's duration, which
    // is known only after prepare.
    this.untilEnd = endMs == -1;
  }

  @Override
  public final void run() {
    if (!owner.prepare()) {
      owner.finish(ReadStatus.FAILED);
      return;
    }

    long startUs = startMs * 1000L;
    // For startMs 1500 and endMs -1 on a 10 s clip, startUs is 1,500,000 and endUs is
    // owner.durationUs, 10,000,000.
    long endUs = this.untilEnd ? owner.durationUs : endMs * 1000L;

    try {
      owner.decoder.start();
      owner.decoderStarted = true;
      ByteBuffer[] buffers = owner.decoder.getInputBuffers();

      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      boolean endOfInputReached = false;
      boolean endOfOutputReached = false;
      long seekTo = this.reverse ? endUs : startUs;
      long lastSeenSampleTime = -1;
      // Starts beyond any frame in the playback direction, so the first in-range frame always
      // counts as new.
      long lastRenderedFrameUs = this.reverse ? Long.MAX_VALUE : -1;
      if (this.reverse) {
        owner.extractor.seekTo(seekTo, 0);
        // Seeking to the very end may leave no sample (sample time -1);
        // walk backwards until a sample is found.
        while (owner.extractor.getSampleTime() == -1) {
          seekTo -= 33333L; // Step backwards by one frame at 30fps
          owner.extractor.seekTo(seekTo, 0);
        }
      } else {
        owner.extractor.seekTo(seekTo, 0);
      }
      // stopped is volatile on the owner, so a stop from another thread ends the loop after the
      // current pass.
      while (!owner.stopped && (!endOfInputReached || !endOfOutputReached)) {
        long sampleTime;
        if (!endOfInputReached) {
          int inputBufferIndex = owner.decoder
            .dequeueInputBuffer(2500L);
          if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = buffers[inputBufferIndex];
            int sampleSize = owner.extractor.readSampleData(inputBuffer, 0);
            sampleTime = owner.extractor.getSampleTime();
            // Input ends on no more data, a forward sample past endUs, a reverse sample before
            // startUs, or a reverse sample equal to the previous one, meaning the backward seek no
            // longer moved.
            boolean pastVideo = sampleSize < 0 ||
              (!this.reverse && sampleTime > endUs) ||
              (this.reverse && (sampleTime < startUs ||
                lastSeenSampleTime == sampleTime));
            // Below API 21, reverse input stops once a sample is under 66,666 µs, twice the 33,333
            // µs step used above.
            boolean skipKeyFrame = Build.VERSION.SDK_INT < 21 &&
              sampleTime < 66666L && this.reverse;
            endOfInputReached = pastVideo || skipKeyFrame;
            if (endOfInputReached) {
              // An empty buffer flagged end of stream lets the decoder drain the frames it still
              // holds, so output keeps being read after input ends.
              owner.decoder.queueInputBuffer(inputBufferIndex, 0, 0, sampleTime,
                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
              owner.decoder.queueInputBuffer(inputBufferIndex, 0, sampleSize,
                sampleTime, 0);
              if (this.reverse) {
                // Seek to just before this sample to move backwards
                owner.extractor.seekTo(sampleTime - 1, 0);
              } else {
                owner.extractor.advance();
              }
              VideoFrameReader.formatTime(sampleTime);
              VideoFrameReader.formatTime(owner.extractor.getSampleTime());
            }
          } else {
            // No input buffer was free; carrying the last time forward keeps the reverse repeat
            // check comparing against the last sample actually read.
            sampleTime = lastSeenSampleTime;
          }
        } else {
          sampleTime = lastSeenSampleTime;
        }

        int status = owner.decoder
          .dequeueOutputBuffer(info, 2500L);

        final String tag = "VideoFrameReader";
        if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
          a.a(tag, "dequeueOutputBuffer status: " +
            "INFO_OUTPUT_FORMAT_CHANGED");
        } else if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
          a.a(tag, "dequeueOutputBuffer status: " +
            "INFO_OUTPUT_BUFFERS_CHANGED");
        } else if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
          a.a(tag,
            "dequeueOutputBuffer status: INFO_TRY_AGAIN_LATER");
        } else if (status < 0) {
          a.a(tag, "dequeueOutputBuffer status: %d", status);
        } else {
          VideoFrameReader.formatTime(info.presentationTimeUs);
          endOfOutputReached = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
          // A frame is drawn only if it lies within startUs..endUs, has data and moves strictly
          // past the last drawn frame in the playback direction; frames decoded from a sync point
          // outside the range, or decoded again after a backward seek, are dropped.
          boolean matchesRange = info.presentationTimeUs >= startUs &&
            info.presentationTimeUs <= endUs && info.size > 0;
          boolean isNewFrame = (this.reverse && info.presentationTimeUs < lastRenderedFrameUs) ||
            (!this.reverse && info.presentationTimeUs > lastRenderedFrameUs);
          boolean render = matchesRange && isNewFrame;
          // With render true the buffer goes to the decoder's configured surface; with false it is
          // discarded.
          owner.decoder.releaseOutputBuffer(status, render);
          if (render) {
            // For each frame released to the surface the renderer is driven in the order
            // awaitFrame, drawFrame, publishFrame.
            owner.renderer.awaitFrame();
            owner.renderer.drawFrame();

            owner.renderer.publishFrame(info.presentationTimeUs);
            lastRenderedFrameUs = info.presentationTimeUs;
          }
        }

        lastSeenSampleTime = sampleTime;
      }
      owner.finish(owner.stopped ? ReadStatus.STOPPED : ReadStatus.COMPLETED);
    } catch (RuntimeException ex) {
      a.b("VideoFrameReader", "frame read failed", ex);
      // Codec and extractor failures arrive as RuntimeException and end the read as FAILED.
      owner.finish(ReadStatus.FAILED);
    }
  }
}
