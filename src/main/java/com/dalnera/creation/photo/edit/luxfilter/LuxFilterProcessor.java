package com.dalnera.creation.photo.edit.luxfilter;

import com.dalnera.creation.base.state.ProcessingStateListener;
import com.dalnera.model.filter.FilterType;

import java.lang.ref.WeakReference;

/**
 * Keeps the lux strength chosen for the photos of one kind of media (posts or stories), so a lux
 * filter put back into a group gets it (LuxFilterSettings).
 */
public class LuxFilterProcessor implements LuxFilterSettings {
    public final FilterType filterType;
    private final WeakReference<ProcessingStateListener> listener;
    public int luxLevel;

    public LuxFilterProcessor(FilterType filterType, WeakReference<ProcessingStateListener> listener) {
        this.filterType = filterType;
        this.listener = listener;
    }

    @Override
    public int getLuxLevel() {
        return this.luxLevel;
    }
}
