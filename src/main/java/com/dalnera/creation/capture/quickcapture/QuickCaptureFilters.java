/*
 * Builds the list of filter preset ids that the quick capture camera offers, choosing between a
 * rich set and a basic set from experiment flags and a device check. It also keeps a lazily made
 * table of per-filter durations.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.util.SparseArray;

import com.facebook.m.a.c;
import com.bririnix.filterkit.filter.FilterPreset;
import com.dalnera.experiments.AccessExperiments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utils for customizing filters used by Quick Capture camera.
 */
public final class QuickCaptureFilters {

    /**
     * Maps filter id to duration. Only GINGHAM and CLARENDON have entries, both 60, and
     * SparseArray.get returns null for any other id.
     */
    private static SparseArray<Integer> filterDurations;

    // Built lazily on first use.
    public static SparseArray<Integer> getFilterDurations() {
        // The table is made on the first call and the same instance is returned afterwards, so
        // every caller shares it and any change one makes is seen by the rest.
        if (filterDurations == null) {
            filterDurations = new SparseArray<>();
            filterDurations.put(FilterPreset.GINGHAM.id, 60);
            filterDurations.put(FilterPreset.CLARENDON.id, 60);
        }
        return filterDurations;
    }

    public static List<Integer> getAvailableFilters(Context context, boolean switchBlackWhiteOrder) {
        List<Integer> filters = new ArrayList<>();
        // The rich set needs the post-capture filter flag, plus either c.a(context) of at least
        // 2014 or the high-end-only flag being off. With high-end-only off, any value of
        // c.a(context) passes.
        boolean richFilterEnabled = AccessExperiments.postCaptureFilterEnabled.get().booleanValue() &&
                (c.a(context) >= 2014 || !AccessExperiments.colorFiltersHighEndOnly.get().booleanValue());

        if (richFilterEnabled) {
            // The two rich orders have the same twelve ids and differ only in their last two
            // entries: with switchBlackWhiteOrder set, DRAMATIC_BLACK_WHITE is last, otherwise
            // CRAZYCOLOR is.
            if (switchBlackWhiteOrder) {
                filters.addAll(Arrays.asList(
                        FilterPreset.NORMAL.id,
                        FilterPreset.SUBTLECOLOR.id,
                        FilterPreset.GINGHAM.id,
                        FilterPreset.BRIGHTCONTRAST.id,
                        FilterPreset.CRYSTAL_CLEAR.id,
                        FilterPreset.CINEMA_RED.id,
                        FilterPreset.CINEMA_BLUE.id,
                        FilterPreset.VINTAGE.id,
                        FilterPreset.PASTEL_PINK.id,
                        FilterPreset.PASTEL_SKY.id,
                        FilterPreset.CRAZYCOLOR.id,
                        FilterPreset.DRAMATIC_BLACK_WHITE.id));
            } else {
                filters.addAll(Arrays.asList(
                        FilterPreset.NORMAL.id,
                        FilterPreset.SUBTLECOLOR.id,
                        FilterPreset.GINGHAM.id,
                        FilterPreset.BRIGHTCONTRAST.id,
                        FilterPreset.CRYSTAL_CLEAR.id,
                        FilterPreset.CINEMA_RED.id,
                        FilterPreset.CINEMA_BLUE.id,
                        FilterPreset.VINTAGE.id,
                        FilterPreset.PASTEL_PINK.id,
                        FilterPreset.PASTEL_SKY.id,
                        FilterPreset.DRAMATIC_BLACK_WHITE.id,
                        FilterPreset.CRAZYCOLOR.id));
            }
        } else {
            // The basic set of seven ignores switchBlackWhiteOrder and is the only set that
            // includes CLARENDON and MOON.
            filters.addAll(Arrays.asList(
                    FilterPreset.NORMAL.id,
                    FilterPreset.SUBTLECOLOR.id,
                    FilterPreset.GINGHAM.id,
                    FilterPreset.CLARENDON.id,
                    FilterPreset.BRIGHTCONTRAST.id,
                    FilterPreset.MOON.id,
                    FilterPreset.CRAZYCOLOR.id));
        }

        // PIXELATED is appended after whichever set was chosen, so when enabled it is always last.
        if (AccessExperiments.experimentalFiltersEnabled.get().booleanValue()) {
            filters.add(FilterPreset.PIXELATED.id);
        }

        // A new list is built on each call, so callers may change it freely.
        return filters;
    }

}
