package com.bririnix.video.stitch;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.SystemClock;

import com.bririnix.pendingmedia.model.MediaSegment;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.SegmentQueue;
import com.bririnix.video.resize.ResizeException;
import com.dalnera.common.base.check.Checks;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.FileUtil;
import com.dalnera.common.util.StringUtils;
import com.dalnera.experiments.AccessExperiments;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stitches recorded video segments and an optional audio segment into a single mp4 file
 * with a MediaMuxer.
 */
@TargetApi(16)
public class VideoStitcher {

    /**
     * Passed as the log tag to the error call in copySegmentSamples.
     */
    private static final Class<?> TAG = VideoStitcher.class;

    /**
     * Copies all samples of the first track of a file to the writer, shifted by the given offset.
     *
     * @param inputFilePath input mp4 file, matching the media codec configuration of the muxer
     * @return the track duration in microseconds, or -1 if the track format has none
     */
    private static long copySegmentSamples(SampleWriter sampleWriter, String inputFilePath, long
            segmentOffsetUs) throws ResizeException {

        ByteBuffer inputBuffer = ByteBuffer.allocateDirect(
                AccessExperiments.stitchBufferSizeKb.get().intValue() * 1024);

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(inputFilePath);
            // Only track 0 is read, for the audio file as well as for video segments. Each input
            // must carry its one track at index 0.
            int videoTrackIndex = 0;
            extractor.selectTrack(videoTrackIndex);

            int sampleSize;
            do {
                // Reset before every read so the previous sample's position and limit do not
                // constrain the next read. One buffer is reused for the whole file.
                inputBuffer.clear();
                sampleSize = extractor.readSampleData(inputBuffer, 0);
                bufferInfo.flags = extractor.getSampleFlags();
                bufferInfo.offset = 0;
                // Shifting by segmentOffsetUs places this segment after those already written. A
                // sample at 40_000 in a segment with offset 3_000_000 is written at 3_040_000.
                bufferInfo.presentationTimeUs = extractor.getSampleTime() + segmentOffsetUs;
                bufferInfo.size = sampleSize;

                // A negative size or negative flags mark the end of the track. The loop stops
                // here, so that state is never passed to the writer.
                if (bufferInfo.flags < 0 || sampleSize < 0) {
                    break;
                }

                sampleWriter.writeSample(inputBuffer, bufferInfo);
            } while (extractor.advance());

            // Read after copying. A format without a duration gives -1, which stitchTracks rejects
            // for video segments.
            MediaFormat mediaFormat = extractor.getTrackFormat(videoTrackIndex);
            long durationUs = mediaFormat.containsKey(MediaFormat.KEY_DURATION)
                    ? mediaFormat.getLong(MediaFormat.KEY_DURATION)
                    : -1;

            if (!mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                ErrorLogger.report("no_duration_media_track", StringUtils.format("filesize: %s, media track has no duration: %s", FileUtil.getFileSize(inputFilePath), mediaFormat));
            }

            return durationUs;

        } catch (Throwable t) {
            com.facebook.c.a.a.b(TAG, t, "stitching error");
            // Every failure, including one from the writer, leaves as ResizeException. The finally
            // block still releases the extractor.
            throw new ResizeException("stream error", t);
        } finally {
            extractor.release();
        }
    }

    /**
     * Stitches the segments of the given media into the output file. Segments of type 0 are
     * video segments, any other segment is the single audio segment.
     */
    public static void stitchSegments(
            PendingMedia pendingMedia,
            String outputFilePath
    ) throws ResizeException
    {
        SegmentQueue segmentQueue = pendingMedia.segmentCollection;
        // Stitching needs every segment. An incomplete queue fails before any output file is
        // opened.
        if (!segmentQueue.isComplete()) {
            throw new ResizeException("segments incomplete, cannot stitch. \n" + segmentQueue.segments);
        }

        try {
            List<MediaSegment> segments = segmentQueue.segments;
            List<String> segmentVideoFilePaths = new ArrayList<String>();
            String segmentAudioFilePath = null;
            for (MediaSegment segment : segments) {
                if (segment.type == 0) {
                    segmentVideoFilePaths.add(segment.filePath);
                } else {
                    // At most one non-video segment is allowed. A second one fails here and is
                    // rethrown below as ResizeException.
                    Checks.checkState(segmentAudioFilePath == null, "duplicate audio segments");
                    segmentAudioFilePath = segment.filePath;
                }
            }
            // The video track format is taken from the first video segment, so at least one is
            // required.
            Checks.checkState(!segmentVideoFilePaths.isEmpty(), "zero video segments");

            long startTimeMs = SystemClock.elapsedRealtime();
            stitchTracks(
                    segmentVideoFilePaths,
                    segmentAudioFilePath,
                    outputFilePath);
            long stitchDurationMs = (SystemClock.elapsedRealtime() - startTimeMs);

        } catch (Throwable e) {
            // The reported count is one more than the stored errorCount, which is not changed
            // here.
            int count = segmentQueue.errorCount + 1;
            throw new ResizeException("seg stitch fail, err count:" + count, e);
        }
    }


    /**
     * Writes the audio track, if there is one, and then the video segments one after another
     * into the output file. Each video segment is offset by the total duration of the segments
     * before it.
     */
    public static void stitchTracks(
            List<String> segmentVideoFilePaths,
            String segmentAudioFilePath,
            String outputFilePath
    ) throws ResizeException
    {
        MediaMuxerOutput sampleWriter = new MediaMuxerOutput();
        try {
            sampleWriter.muxer = (new MediaMuxer(outputFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4));

            boolean audioTrackWasSet = false;
            if (segmentAudioFilePath != null) {
                audioTrackWasSet = addAudioTrack(sampleWriter, segmentAudioFilePath);
            }

            // The video track format is taken from the first segment.
            String segmentFilePath = segmentVideoFilePaths.get(0);
            String errorLabel = "video track";
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(segmentFilePath);
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(0);
                sampleWriter.setVideoFormat(trackFormat);
            } catch (Throwable e) {
                throw new ResizeException(errorLabel, e);
            } finally {
                mediaExtractor.release();
            }

            // MediaMuxer accepts tracks only before start(), so both formats are set above and
            // samples are written only below.
            sampleWriter.start();

            // audioTrackWasSet is true whenever addAudioTrack returns, because that method throws
            // on any failure.
            if (segmentAudioFilePath != null && audioTrackWasSet) {
                AudioSampleWriter audioSampleWriter = new AudioSampleWriter(sampleWriter);
                copySegmentSamples(audioSampleWriter, segmentAudioFilePath, 0);
            }

            // Offsets accumulate. Segments of 2_000_000 and 3_000_000 µs start at 0 and 2_000_000,
            // and a third one would start at 5_000_000.
            long totalVideoDurationUs = 0;
            for (String segmentVideoFilePath : segmentVideoFilePaths) {
                VideoSampleWriter videoSampleWriter = new VideoSampleWriter(sampleWriter);

                float elapsedSeconds = totalVideoDurationUs / 1_000_000.0f;

                long segmentVideoDurationUs = copySegmentSamples(
                        videoSampleWriter, segmentVideoFilePath, totalVideoDurationUs);
                // A zero or -1 duration would give the next segment the same offset and
                // overlapping timestamps, so the stitch fails instead.
                if (segmentVideoDurationUs <= 0) {
                    throw new ResizeException("video has no duration:" + segmentVideoDurationUs);
                }

                totalVideoDurationUs += segmentVideoDurationUs;
            }

        } catch (Throwable e) {
            throw new ResizeException("AV stitch error", e);
        } finally {
            // Runs whether stitching succeeded or not.
            sampleWriter.release(false);
        }
    }


    /**
     * Adds the format of the first track of the audio file to the muxer.
     *
     * @return true once the track was added
     */
    private static boolean addAudioTrack(
            MediaMuxerOutput sampleWriter,
            String mediaAudioFilePath
    ) throws ResizeException
    {
        // Only the format is read here. The extractor is released, and copySegmentSamples opens
        // the file again.
        MediaExtractor mediaExtractor = new MediaExtractor();
        String errorLabel = "audio track";
        try {
            mediaExtractor.setDataSource(mediaAudioFilePath);
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(0);
            sampleWriter.setAudioFormat(trackFormat);
        } catch (Throwable t) {
            throw new ResizeException(errorLabel, t);
        } finally {
            mediaExtractor.release();
        }

        return true;
    }
}
