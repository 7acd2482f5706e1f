package com.dalnera.creation.photo.edit.luxfilter;

import com.dalnera.model.filter.FilterType;

/**
 * The filter settings of one photo in the editor: the kind of filter (FilterType) its filters are
 * made for. The filter controller keeps one per photo path and hands it to the photo editor.
 */
public final class FilterSettings {
    public final FilterType filterType;

    public FilterSettings(FilterType filterType) {
        this.filterType = filterType;
    }
}
