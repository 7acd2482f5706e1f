package com.bririnix.feed.actions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The feed's pending dismissals: each dismissed object with the callback that applies it. commit()
 * runs them in the order they came and starts afresh; dirty says that the feed needs a redraw.
 */
public class FeedState {
    public boolean dirty;
    public final Map<Object, ActionCallback> callbacks = new LinkedHashMap<>();

    public final void commit() {
        List<Map.Entry<Object, ActionCallback>> pending = new ArrayList<>(this.callbacks.entrySet());
        this.callbacks.clear();
        for (Map.Entry<Object, ActionCallback> entry : pending) {
            entry.getValue().onAction(entry.getKey());
        }
    }
}
