package com.bririnix.pendingmedia.service.render;

import java.util.ArrayList;

/**
 * Statistics for a given type of source material.
 */
public final class SourceTypeStats {
    /** Data structures for keeping track of timing data. */
    public ArrayList<Long> mediaDurations;
    /**
     * Entry i of renderDurations was measured for the media at entry i of mediaDurations.
     */
    public ArrayList<Long> renderDurations;

    /** Number of samples accumulated in renderDurations and mediaDurations */
    public int sampleCount;

    /** The next slot to store at in renderDurations and mediaDurations */
    public int currentSample;

    /** Stats on success rate of attempting a render */
    public long renderAttempts;
    /**
     * Attempts rise in markRenderStart and successes in recordRenderTime.
     */
    public long renderSuccesses;

    /** The source type these statistics belong to. */
    public String sourceType;
}
