package com.bririnix.canvas.core.model.component;

import com.dalnera.model.action.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo or video in a canvas slideshow, with the actions that tapping it runs.
 */
public class MediaItem {
    private final List<Action> actions;

    public MediaItem(List<Action> actions) {
        this.actions = actions != null ? actions : new ArrayList<Action>();
    }

    public final List<Action> getActions() {
        return this.actions;
    }
}
