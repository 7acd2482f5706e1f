package com.bririnix.pendingmedia.service.render;

import android.os.SystemClock;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.json.JsonFactories;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class collects statistics concerning the runtime rendering durations, comparing it to
 * the duration of media. This allows future renders to be predicted, so that we can adjust how
 * much content to render.
 *
 * Statistics are kept in separate buckets per source type.
 */
public final class RenderSpeedOracle {
    /** Buckets for timing information keyed by source type. */
    public HashMap<String, SourceTypeStats> statsBySourceType;

    /** How many samples to accumulate prior to considering the data as meaningful */
    int minimumSamples;

    /** Maximum number of samples kept per source type; older ones are overwritten after that */
    public int maximumSamples;

    /** Time at which the current <code>markRenderStart</code> was called. */
    private long lastStartMs;

    /**
     * Used by the de-serializer;
     * @see RenderSpeedOracleParser
     */
    /* package */ RenderSpeedOracle() {
    }

    /**
     * The byte argument is unused. It only separates this constructor from the empty one the
     * parser uses, which leaves both limits at zero and the map null.
     */
    public RenderSpeedOracle(byte ignore) {
        minimumSamples = 3;
        maximumSamples = 100;
        statsBySourceType = new HashMap<String, SourceTypeStats>();
    }

    /**
     * Returns initialValue when the file is absent, unreadable or not an object, or when the
     * parsed data fails the checks below.
     */
    public static RenderSpeedOracle loadFromFile(RenderSpeedOracle initialValue, File file) {
        RenderSpeedOracle instance = initialValue;

        if (!file.exists()) {
            return instance;
        }

        FileInputStream stream = null;
        JsonParser parser = null;
        try {
            stream = new FileInputStream(file);
            parser = JsonFactories.factory.createParser(stream);
            parser.nextToken();
            RenderSpeedOracle parsedValue = RenderSpeedOracleParser.parseFromJson(parser);

            // The parsed data is only used when every source type's next sample slot lies
            // within the maximum sample count.
            if (parsedValue != null && parsedValue.maximumSamples > 0) {
                boolean useParsedValue = true;

                for (SourceTypeStats stats : parsedValue.statsBySourceType.values()) {
                    // A slot at or past maximumSamples would be out of range once the lists are
                    // full and entries are overwritten by index.
                    if (stats.currentSample >= parsedValue.maximumSamples) {
                        useParsedValue = false;
                        break;
                    }
                }

                if (useParsedValue) {
                    instance = parsedValue;
                }
            }
        } catch (IOException e) {
            // Read errors are reported, not thrown, and the caller gets initialValue.
            ErrorLogger.getInstance().softReportException("RenderSpeedOracle", e, true);
        } finally {
            StreamUtil.closeQuietly(parser);
            StreamUtil.closeQuietly(stream);
        }

        return instance;
    }

    /**
     * Writes the layout RenderSpeedOracleParser reads back, so key names on both sides must stay
     * in step. Write errors are reported, not thrown.
     */
    public synchronized void saveToFile(File file) {
        JsonGenerator generator = null;
        try {
            generator = JsonFactories.factory.createGenerator(file, JsonEncoding.UTF8);
            generator.writeStartObject();

            if (statsBySourceType != null) {
                generator.writeFieldName("sourceTypeDataMap");
                generator.writeStartObject();
                for (Map.Entry<String, SourceTypeStats> entry : statsBySourceType.entrySet()) {
                    generator.writeFieldName(entry.getKey().toString());
                    // A null stats entry gets no fields written.
                    if (entry.getValue() == null) {
                        generator.writeNull();
                        continue;
                    }
                    SourceTypeStats element = entry.getValue();
                    generator.writeStartObject();

                    if (element.sourceType != null) {
                        generator.writeStringField("sourceType", element.sourceType);
                    }

                    if (element.mediaDurations != null) {
                        generator.writeFieldName("mediaDurations");
                        generator.writeStartArray();
                        for (Long duration : element.mediaDurations) {
                            if (duration != null) {
                                generator.writeNumber(duration.longValue());
                            }
                        }
                        generator.writeEndArray();
                    }

                    if (element.renderDurations != null) {
                        generator.writeFieldName("renderDurations");
                        generator.writeStartArray();
                        for (Long duration : element.renderDurations) {
                            if (duration != null) {
                                generator.writeNumber(duration.longValue());
                            }
                        }
                        generator.writeEndArray();
                    }

                    generator.writeFieldName("sampleCount");
                    generator.writeNumber(element.sampleCount);

                    generator.writeFieldName("currentSample");
                    generator.writeNumber(element.currentSample);

                    generator.writeFieldName("renderAttempts");
                    generator.writeNumber(element.renderAttempts);

                    generator.writeFieldName("renderSuccesses");
                    generator.writeNumber(element.renderSuccesses);
                    generator.writeEndObject();
                }
                generator.writeEndObject();
            }

            generator.writeFieldName("minimumSamples");
            generator.writeNumber(minimumSamples);

            generator.writeFieldName("maximumSamples");
            generator.writeNumber(maximumSamples);
            generator.writeEndObject();
        } catch (IOException e) {
            ErrorLogger.getInstance().softReportException("RenderSpeedOracle", e, true);
        } finally {
            StreamUtil.closeQuietly(generator);
        }
    }

    /** Call this to indicate that you are starting to run a render operation. */
    public synchronized void markRenderStart(String sourceType) {
        // All source types share one start time, so a second start before recordRenderTime
        // restarts the timing.
        lastStartMs = SystemClock.elapsedRealtime();

        // Now update the statistics for this source type
        SourceTypeStats stats = getOrCreateStats(this, sourceType);
        stats.renderAttempts++;
        // getOrCreateStats does not store a new bucket, so this put is what keeps it.
        statsBySourceType.put(sourceType, stats);
    }

    /** The name the render step uses for {@link #markRenderStart}. */
    public void startRender(String sourceType) {
        markRenderStart(sourceType);
    }

    /** Call this to indicate the render operation has completed. */
    public synchronized long recordRenderTime(long mediaDurationMs, String sourceType) {
        long end = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the duration. Without
        // a prior markRenderStart, lastStartMs is 0 and the duration is the whole time since boot.
        long renderDurationMs = end - lastStartMs;

        // Now update the statistics for this source type
        SourceTypeStats stats = getOrCreateStats(this, sourceType);

        ArrayList<Long> mediaDurations = stats.mediaDurations;
        ArrayList<Long> renderDurations = stats.renderDurations;

        // This is a ring buffer. currentSample equals the list size while the lists grow, then
        // wraps. With a limit of 100, the 101st sample overwrites index 0.
        if (mediaDurations.size() < maximumSamples) {
            mediaDurations.add(mediaDurationMs);
            renderDurations.add(renderDurationMs);
        } else {
            mediaDurations.set(stats.currentSample, mediaDurationMs);
            renderDurations.set(stats.currentSample, renderDurationMs);
        }
        stats.currentSample = (stats.currentSample + 1) % maximumSamples;
        stats.renderSuccesses++;
        statsBySourceType.put(sourceType, stats);

        return renderDurationMs;
    }

    /**
     * For an unknown source type this returns a new empty bucket without adding it to the map.
     * Callers that keep the bucket must put it.
     */
    private static SourceTypeStats getOrCreateStats(RenderSpeedOracle instance, String sourceType) {
        SourceTypeStats stats = instance.statsBySourceType.get(sourceType);
        if (stats == null) {
            stats = new SourceTypeStats();
            stats.mediaDurations = new ArrayList<Long>();
            stats.renderDurations = new ArrayList<Long>();
            stats.sourceType = sourceType;
        }
        return stats;
    }

    /**
     * This method estimates the amount of time it would take to render a media file of certain
     * duration.  The data is fed in based on mapping data provided to
     * {@link #recordRenderTime(long, String)}.
     *
     * @param mediaDurationMs duration of the media to render
     * @return expected amount of time to render the media, or null if there is not enough data.
     */
    public synchronized Long estimateRenderTime(long mediaDurationMs, String sourceType) {
        SourceTypeStats stats = getOrCreateStats(this, sourceType);

        // An unknown source type gets a fresh empty bucket, so this returns null for it.
        if (stats.renderDurations.size() < minimumSamples) {
            // Not enough data to start making estimates..
            return null;
        }

        // The estimate scales the media duration by the ratio of the total recorded render time
        // to the total recorded media time:
        //
        // E(duration) = (SUM(renderDurations) / SUM(mediaDurations)) * duration

        ArrayList<Long> mediaDurations = stats.mediaDurations;
        ArrayList<Long> renderDurations = stats.renderDurations;

        long totalMediaDurationMs = 0;
        long totalRenderDurationMs = 0;

        // renderDurations is read at the same indices, so both lists must be the same length.
        for (int i = 0; i < mediaDurations.size(); i++) {
            totalMediaDurationMs += mediaDurations.get(i);
            totalRenderDurationMs += renderDurations.get(i);
        }

        if (totalMediaDurationMs == 0) {
            // Prevent NaN + div by zero
            return null;
        }

        // Media of 10,000 + 20,000 + 30,000 ms with renders of 3,000 + 6,000 + 9,000 ms gives a
        // ratio of 0.3, so 15,000 ms of media predicts 4,500 ms.
        double ratio = (double) totalRenderDurationMs / totalMediaDurationMs;

        Long predictedRenderDuration = (long) (ratio * mediaDurationMs);
        return predictedRenderDuration;
    }

}
