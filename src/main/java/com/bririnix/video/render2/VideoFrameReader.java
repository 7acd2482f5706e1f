/*
 * Owns one video's extractor, decoder and FrameRenderer, and hands decoding to a FrameReadTask on
 * its own thread. startReading starts that thread; the task calls prepare, which opens the file,
 * picks the first video track it can decode, reads the duration and points the decoder at the
 * renderer's surface, and later finish, which notifies the callbacks and releases everything.
 * Package-private fields are shared with the task, and stopped is volatile so another thread can
 * end the read.
 */
package com.bririnix.video.render2;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.facebook.c.a.a;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.util.StringUtils;
import com.dalnera.creation.capture.quickcapture.FrameSize;
import com.dalnera.creation.capture.quickcapture.ReaderCallbacks;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes the frames of a video on a background thread and renders them
 * through a {@link FrameRenderer}.
 */
public final class VideoFrameReader<T> {

  private final PendingMedia media;
  private final FrameCallback<T> listener;
  private final Context context;
  public final int index;
  public final boolean looping;
  FrameRenderer renderer;
  public final ReaderCallbacks callbacks;

  MediaExtractor extractor;
  MediaCodec decoder;
  boolean decoderStarted;
  public volatile boolean stopped;

  private Thread thread;
  /**
   * durationMs times 1000, set in prepare; a duration of 0 makes prepare fail.
   */
  long durationUs;
  public int durationMs;

  public VideoFrameReader(Context context,
                          int index,
                          PendingMedia media,
                          boolean looping,
                          FrameCallback listener,
                          ReaderCallbacks callbacks) {
    this.context = context;
    this.index = index;
    this.media = media;
    this.listener = listener;
    this.callbacks = callbacks;
    this.looping = looping;
  }

  public final VideoFrameReader<T> startReading(
    final int startMs, final int endMs, final boolean reverse) {
    // Each call starts a new thread with a new FrameReadTask at priority 9; the int milliseconds
    // are widened to long in the task.
    this.thread = new com.dalnera.common.util.concurrent.PriorityThread(
      new FrameReadTask(this, startMs, endMs, reverse),
      "VideoFrameReader.Thread", 9);
    thread.start();
    return this;
  }

  /**
   * Turns microseconds into seconds with three decimals: 2,345,678 gives millis 2345, then sec 2
   * and millis 345, so "2.345"; negative times such as -1 are printed as is.
   */
  static String formatTime(long time) {
    if (time < 0) {
      return Long.toString(time);
    }
    int millis = (int) (time / 1000);
    int sec = millis / 1000;
    millis %= 1000;
    return StringUtils.format("%d.%03d", sec, millis);
  }

  final void finish(int readStatus) {
    // The callbacks hear the result before release. Every call to finish comes after prepare has
    // created the extractor, while decoder and renderer may still be null if prepare returned
    // early; stop runs only when the task marked the decoder started.
    callbacks.onReaderFinished((VideoFrameReader<ByteBuffer>) this, index, readStatus);
    extractor.release();
    if (decoder != null) {
      if (decoderStarted) {
        decoder.stop();
      }
      decoder.release();
    }
    if (renderer != null) {
      renderer.release();
    }
  }

  final boolean prepare() {
    String path = this.media.stitchedVideoInfo.filePath;
    extractor = new MediaExtractor();
    try {
      extractor.setDataSource(path);
    } catch (IOException ioex) {
      a.a("VideoFrameReader", ioex,
        "Failed to initialize media extractor: %s", ioex.getMessage());
      return false;
    }

    MediaFormat format = null;
    // Tracks are scanned in order and the loop stops at the first video track whose decoder is
    // created; a failed creation moves on to later tracks, and format keeps the chosen track's
    // format after the break.
    for (int i = 0; i < extractor.getTrackCount(); i++) {
      format = extractor.getTrackFormat(i);
      // Override the default maximum input size
      format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
      String type = format.getString(MediaFormat.KEY_MIME);
      if (type.startsWith("video/")) {
        try {
          this.decoder = MediaCodec.createDecoderByType(type);
          extractor.selectTrack(i);
          break;
        } catch (IOException ex) {
          a.b("VideoFrameReader", ex,
              "Failed to create decoder: %s", ex.getMessage());
        }
      }
    }
    if (decoder == null) {
      a.a("VideoFrameReader", "Could not acquire decoder.");
      return false;
    }

    // Fetch duration
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    retriever.setDataSource(path);
    String durationStr = retriever
        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    try {
      // A missing or non-numeric duration becomes 0; the finally block derives durationUs and
      // releases the retriever in every case.
      this.durationMs = durationStr != null ? Integer.parseInt(durationStr)
          : 0;
    } catch (NumberFormatException ex) {
      durationMs = 0;
    } finally {
      this.durationUs = this.durationMs * 1000L;
      try {
      retriever.release();
      } catch (Exception ignored) {
        // Nothing is left to free.
      }
    }
    if (this.durationMs == 0) {
      a.a("VideoFrameReader", "Could not determine video duration.");
      return false;
    }

    // The listener is linked back to this reader before the renderer that receives it is built.
    listener.reader = this;
    renderer = new FrameRenderer(
      context,
      media,
      // Identity filter
      new VideoFilter(null, FilterPreset.NORMAL),
      (com.bririnix.filterkit.context.RenderContext) null,
      null,
      listener);
    try {
      // Decoded frames go to the renderer's surface instead of output buffers, which is why the
      // task releases buffers with a render flag instead of reading their bytes.
      decoder.configure(format, renderer.surface, null, 0);
    } catch (RuntimeException ex) {
      a.a("VideoFrameReader",
        ex, "Failed to configure MediaCodec for decoding: %s",
        ex.getMessage());
      return false;
    }

    FrameSize size =
      new FrameSize(index, renderer.width, renderer.height);
    // Posts the renderer's frame size to the callbacks' handler, as message 4 or 3 depending on
    // ReaderCallbacks.checkReader.
    callbacks.handler.sendMessage(callbacks.handler.obtainMessage(
      ReaderCallbacks.checkReader(callbacks, this) ? 4 : 3,
      size));
    return true;
  }
}
