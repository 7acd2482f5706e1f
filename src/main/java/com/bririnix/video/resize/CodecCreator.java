package com.bririnix.video.resize;

import android.media.MediaFormat;
import android.view.Surface;

import com.bririnix.video.transcode.codec.CodecCreateException;
import com.bririnix.video.transcode.codec.CodecSession;
import com.bririnix.video.transcode.codec.VideoCodecFactory;
import com.bririnix.video.transcode.media.CodecException;
import com.dalnera.experiments.AccessExperiments;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles creating codecs and retrying when they fail.
 */
public final class CodecCreator {

    /**
     * Creates and starts a decoder for format. Each CodecCreateException adds that codec's name to
     * the excluded list and tries again. Other exceptions, including those from start(), end the
     * call at once.
     */
    public static CodecSession create(MediaFormat format,
                                      VideoCodecFactory codecFactory,
                                      Surface surface) throws CodecException, CodecCreateException,
            IOException {
        if (format == null) {
            throw new NullPointerException();
        }

        // Retry counter. Code does up to "maxRetries" number of retries.
        int retry = 0;
        // Read once per call. With 3, failures on attempts 1 and 2 are recorded and a failure on
        // attempt 3 is rethrown.
        final int maxRetries = AccessExperiments.decoderRetryCount.getValue().intValue();

        // The names of codecs that have previously failed to init for this video; they are
        // handed to the factory on every later attempt.
        final List<String> failedCodecs = new ArrayList<>();

        // Loop that sets up the codec. Will continue to loop, retrying on any codec init failure
        // until it runs out of retries.
        while (retry++ < maxRetries) {
            try {
                CodecSession codec;

                // If this is the first time trying to create a codec for this video, try to
                // create one directly from its MIME type.
                if (failedCodecs.isEmpty() && AccessExperiments.decoderByTypeFirstEnabled.getValue()
                        .booleanValue()) {
                    // Only before the first failure. Later attempts go through the factory so that
                    // the failed names are excluded.
                    codec = VideoCodecFactory.createByMimeType(
                            format.getString(MediaFormat.KEY_MIME), format, surface);
                } else {
                    codec = codecFactory.createCodec(failedCodecs, format, surface);
                }

                // Start the codec and return it to the caller.
                codec.start();
                // The loop test has already incremented retry, so this is 1-based: success on the
                // first try stores 1.
                codec.attempts = retry;
                return codec;
            } catch (CodecCreateException e) {
                // Once the retries are used up, give up. Otherwise remember the failed codec
                // name and let the factory pick another codec.
                if (retry < maxRetries) {
                    failedCodecs.add(e.codecName);
                } else {
                    throw e;
                }
            }
        }

        // Reached only when maxRetries is zero or negative, because a failing last attempt
        // rethrows.
        throw new IllegalStateException("Method either return a codec or throw an init exception");
    }
}
