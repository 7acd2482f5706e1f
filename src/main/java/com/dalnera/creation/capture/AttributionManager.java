package com.dalnera.creation.capture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The attributions (credits of the apps or effects used) of the media being created, set when
 * its creation session is set up.
 */
public final class AttributionManager {
    private static final AttributionManager INSTANCE = new AttributionManager();

    private List<String> attributions = Collections.emptyList();

    private AttributionManager() {
    }

    public static AttributionManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the attributions; null clears them. */
    public synchronized void setAttributions(List<String> attributions) {
        this.attributions = attributions == null ? Collections.<String>emptyList() : new ArrayList<>(attributions);
    }
}
