/*
 * Feeds the first audio track of the file through a MediaCodec decoder and folds the decoded
 * 16-bit samples into per-bucket peaks. The bucket of each output buffer comes from its
 * presentation time. The loop runs until the decoder reports end of stream or the task is
 * cancelled. onPostExecute hands the peaks to the extractor, and to its renderer if one is set.
 */
package com.dalnera.creation.video.frames;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.dalnera.common.async.BaseAsyncTask;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Decodes the audio track of a clip off the main thread and reduces it to the waveform the
 * filmstrip draws: one amplitude (0..1, the loudest 16-bit sample of the bucket) per BUCKET_MS of
 * the clip. On success the extractor keeps the amplitudes and its renderer draws them.
 */
public class WaveformLoadTask extends BaseAsyncTask<Void, Void, Boolean> {
    /** The length of the clip that one amplitude stands for. */
    private static final long BUCKET_MS = 100;
    /**
     * Each dequeue waits at most 10 ms, so the loop checks for cancellation often.
     */
    private static final long TIMEOUT_US = 10000;

    private final File file;
    private final FrameExtractor extractor;
    private final long durationMs;
    /**
     * Written on the worker thread and read in onPostExecute only when the result is true.
     */
    private double[] amplitudes;

    public WaveformLoadTask(File file, FrameExtractor extractor, long durationMs) {
        this.file = file;
        this.extractor = extractor;
        this.durationMs = durationMs;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            mediaExtractor.setDataSource(this.file.getAbsolutePath());
            MediaFormat format = null;
            // Selects the first track whose MIME type starts with "audio/" and ignores any later
            // ones.
            for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                String mime = mediaExtractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    mediaExtractor.selectTrack(i);
                    format = mediaExtractor.getTrackFormat(i);
                    break;
                }
            }
            // A clip without sound has no waveform.
            if (format == null || this.durationMs <= 0) {
                return false;
            }
            // Ceiling division with at least one bucket; for example, 2350 ms gives (2350 + 99) /
            // 100 = 24 buckets.
            double[] peaks = new double[(int) Math.max(1, (this.durationMs + BUCKET_MS - 1) / BUCKET_MS)];
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone && !isCancelled()) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        int size = mediaExtractor.readSampleData(codec.getInputBuffer(inIndex), 0);
                        // A negative size means the extractor has no more samples, so an empty
                        // end-of-stream buffer is queued and input stops.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, mediaExtractor.getSampleTime(), 0);
                            mediaExtractor.advance();
                        }
                    }
                }
                // Negative results, such as a timeout or a format change, are skipped and the loop
                // tries again.
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    // Microseconds become a bucket index clamped to the array; for example,
                    // 2,345,000 µs gives 2345 ms and bucket 23, and late timestamps fall into the
                    // last bucket.
                    int bucket = (int) Math.min(peaks.length - 1, Math.max(0, info.presentationTimeUs / 1000 / BUCKET_MS));
                    ByteBuffer output = codec.getOutputBuffer(outIndex);
                    // Limits reading to the valid bytes, then reads them as 16-bit samples in
                    // native byte order.
                    output.position(info.offset);
                    output.limit(info.offset + info.size);
                    ShortBuffer samples = output.order(ByteOrder.nativeOrder()).asShortBuffer();
                    while (samples.hasRemaining()) {
                        // Dividing by 32768 maps a sample into 0..1; a sample of -32768 gives
                        // exactly 1.0.
                        peaks[bucket] = Math.max(peaks[bucket], Math.abs(samples.get()) / 32768.0);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            this.amplitudes = peaks;
            // The peaks are stored even on cancel, but false stops onPostExecute from publishing
            // them.
            return !isCancelled();
        } catch (Exception e) {
            // An unreadable file or a codec failure leaves the filmstrip without a waveform.
            return false;
        } finally {
            // Releases the codec and extractor on every path, including an early return or an
            // exception.
            if (codec != null) {
                codec.release();
            }
            mediaExtractor.release();
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (loaded) {
            // Stored on the extractor even when no renderer is set.
            this.extractor.amplitudes = this.amplitudes;
            if (this.extractor.renderer != null) {
                this.extractor.renderer.onWaveformLoaded(this.amplitudes);
            }
        }
    }
}
