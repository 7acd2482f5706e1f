/*
 * Prepares one resize on a background thread. It opens a MediaExtractor on the uri, finds the
 * video and audio tracks, computes the output format, builds a FrameRenderer on the owner's
 * surface and creates a decoder that renders into the renderer's input surface. It then stores the
 * source and target bitrates on the pending media and sets the owner's time window in
 * microseconds. By resize mode it either starts the feed and worker tasks or fails the owner. Any
 * throwable goes to ResizeOwner.fail.
 */
package com.bririnix.video.resize;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.VideoBitrates;
import com.bririnix.video.render2.FrameRenderer;
import com.bririnix.video.transcode.codec.CodecSession;
import com.bririnix.video.transcode.codec.VideoCodecFactory;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;

final class ExtractorSetupTask implements Runnable {
  final Uri uri;
  final Context context;
  final ClickableSpanBase params;
  final ResizeOwner owner;

  ExtractorSetupTask(ResizeOwner owner, ClickableSpanBase params, Uri uri, Context context) {
    this.owner = owner;
    this.params = params;
    this.uri = uri;
    this.context = context;
  }

  @Override
  public void run() {
    try {
      PendingMedia m = params.pendingMedia;
      owner.extractor = new MediaExtractor();
      owner.extractor.setDataSource(owner.context, uri, null);

      owner.videoTrack = owner.trackFactory.findVideoTrack(owner.extractor);
      owner.audioTrack = owner.trackFactory.findAudioTrack(owner.extractor);

      MediaFormat fmt =
          ResizeOwner.computeFormat(owner, context, m, params.startRotation, params.forceRotation);
      owner.renderer = new FrameRenderer(context, m, params.displayFilter, params.renderFilter,
          owner.surface, owner);
      MediaFormat def = owner.videoTrack.format;
      // Codec creation and retry
      if (AccessExperiments.decoderRetryEnabled.getValue().booleanValue()) {
        // With the retry experiment on, CodecCreator starts the decoder and records how many
        // attempts it took; otherwise ResizeOwner.configureCodec sets up the decoder on its own.
        CodecSession codec = CodecCreator
            .create(def, new VideoCodecFactory(),
                owner.renderer.inputSurface);
        owner.codec = codec.codec;
        owner.decoderAttempts = codec.attempts;
      } else {
        ResizeOwner.configureCodec(owner, def);
      }

      // -1 stands for a bitrate that the format does not carry.
      int sourceKbps = -1;
      int targetKbps = -1;
      if (def.containsKey(MediaFormat.KEY_BIT_RATE)) {
        sourceKbps = def.getInteger(MediaFormat.KEY_BIT_RATE);
      }
      if (fmt.containsKey(MediaFormat.KEY_BIT_RATE)) {
        targetKbps = fmt.getInteger(MediaFormat.KEY_BIT_RATE);
      }
      m.bitrates = new VideoBitrates(sourceKbps, targetKbps);

      owner.started = true;
      // Milliseconds become microseconds: startMs 1,500 gives 1,500,000.
      owner.startTime = params.startMs * 1000;
      owner.currentTime = owner.startTime;
      owner.endTime = params.endMs * 1000;

      Long.valueOf(owner.currentTime);
      Long.valueOf(owner.endTime);

      // Modes are numbered from 1, hence the -1 index. Case 1 moves currentTime forward by the
      // mode's offset and then runs case 2. Case 2 prepares the output and starts the extractor
      // feed, posts the owner's finish runnable on its writer, and starts the worker task. Case 3
      // prepares the output and then fails the owner as case 4 does.
      switch (SetupResizeModeSwitch.cases[owner.resizeMode.mode - 1]) {
        case 1:
          owner.currentTime += owner.resizeMode.offset;
          Long.valueOf(owner.currentTime);
          // falls through
        case 2:
          ResizeOwner.prepareOutput(owner, params.outputFile);
          BackgroundExecutors.getInstance().execute(
              com.facebook.tools.dextr.runtime.a.d.a(new ExtractorFeedTask(owner), -768453883));
          com.facebook.tools.dextr.runtime.a.e.a(owner.writer, new OwnerRunnable(owner), -1054978552);
          BackgroundExecutors.getInstance().execute(
              com.facebook.tools.dextr.runtime.a.d.a(new ResizeWorkerTask(owner), -1060664429));
          break;
        case 3:
          ResizeOwner.prepareOutput(owner, params.outputFile);
          // falls through
        case 4:
          ResizeOwner.fail(owner, null);
          break;
        default:
          break;
      }
      // Adds the time since setupTimer.startNanos to its running total.
      ElapsedTimer setupTimer = owner.setupTimer;
      long nanoTime = System.nanoTime();
      setupTimer.totalNanos = nanoTime - setupTimer.startNanos + setupTimer.totalNanos;
    } catch (Throwable e) {
      ResizeOwner.fail(owner, e);
    }
  }
}
