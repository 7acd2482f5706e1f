package com.bririnix.canvas.core.model.component;

import com.dalnera.model.element.ElementItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo or video in a canvas slideshow, with the actions that tapping it runs.
 */
public class MediaItem {
    private final List<ElementItem> actions;

    public MediaItem(List<ElementItem> actions) {
        this.actions = actions != null ? actions : new ArrayList<ElementItem>();
    }

    public final List<ElementItem> getActions() {
        return this.actions;
    }
}
