package com.dalnera.creation.photo.edit.luxfilter;

import com.dalnera.creation.base.processing.ProcessingState;
import com.dalnera.creation.base.state.ProcessingStateListener;
import com.dalnera.model.filter.FilterType;

import java.lang.ref.WeakReference;

/**
 * The lux filter of one photo, for posts (DEFAULT) or stories (REEL). Its processing-state
 * listener is held weakly and told while a new strength is being applied.
 */
public class LuxFilter extends LuxFilterData {
    public final FilterType filterType;
    private final WeakReference<ProcessingStateListener> listener;

    public LuxFilter(FilterType filterType) {
        this(filterType, new WeakReference<ProcessingStateListener>(null));
    }

    public LuxFilter(FilterType filterType, WeakReference<ProcessingStateListener> listener) {
        this.filterType = filterType;
        this.listener = listener;
    }

    /** Sets the strength (0 to 100); the filter renders again on the next pass. */
    public void setLevel(int level) {
        ProcessingStateListener stateListener = this.listener.get();
        if (stateListener != null) {
            stateListener.enterState(ProcessingState.LOADING);
        }
        this.level = Math.max(0, Math.min(100, level));
        enable();
        if (stateListener != null) {
            stateListener.exitState(ProcessingState.LOADING);
        }
    }
}
