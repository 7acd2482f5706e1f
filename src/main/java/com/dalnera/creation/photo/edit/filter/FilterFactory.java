package com.dalnera.creation.photo.edit.filter;

import android.graphics.Point;
import android.graphics.Rect;

import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.IgFilter;
import com.bririnix.filterkit.filter.IgFilterGroup;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.creation.photo.edit.luxfilter.FilterSettings;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilter;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilterData;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilterProcessor;
import com.dalnera.model.filter.FilterType;

/**
 * Builds the filter group of a photo: its lux filter (slot LuxFilterData.SLOT) and its colour
 * filter (slot 15), and the id recorded for it on the pending media.
 */
public final class FilterFactory {
    /** The slot of a group's colour filter. */
    public static final int PHOTO_FILTER_SLOT = 15;

    private FilterFactory() {
    }

    /** A group with the lux filter (on when the processor's strength is above 0) and the preset filterId. */
    public static IgFilterGroup createFilterGroup(FilterType filterType, LuxFilter luxFilter,
                                                  LuxFilterProcessor luxFilterProcessor, int filterId, int rotation) {
        IgFilterGroup group = new IgFilterGroup(filterType);
        FilterGroupHelper.restoreLuxFilter(group, luxFilter, luxFilterProcessor);
        FilterPreset preset = FilterPreset.fromId(filterId);
        group.addFilter(PHOTO_FILTER_SLOT, new PhotoFilter(preset, filterType,
                com.bririnix.filterkit.filter.FilterFactory.create(preset)));
        return group;
    }

    /** The first filter of a photo in the creation flow: its group with no colour preset (id 0). */
    public static IgFilter createFilter(FilterType filterType, FilterSettings filterSettings, LuxFilter luxFilter,
                                        Point imageSize, int orientation) {
        return createFilterGroup(filterType, luxFilter, null, 0, orientation);
    }

    /** The id of the colour filter the group applies (0 when it has none), as stored on the pending media. */
    public static int buildFilterString(IgFilterGroup filterGroup, Rect cropRect, int width, int height) {
        IgFilter filter = filterGroup.getFilter(PHOTO_FILTER_SLOT);
        return filter instanceof PhotoFilter ? ((PhotoFilter) filter).filterId : 0;
    }
}
