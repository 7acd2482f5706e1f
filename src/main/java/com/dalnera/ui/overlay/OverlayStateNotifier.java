package com.dalnera.ui.overlay;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells the parts that follow overlays (a peek over the feed, for one) that an overlay appeared
 * or went away, so that they can look at the new state.
 */
public final class OverlayStateNotifier {

    public static final OverlayStateNotifier instance = new OverlayStateNotifier();

    private final CopyOnWriteArraySet<Runnable> listeners = new CopyOnWriteArraySet<>();

    private OverlayStateNotifier() {
    }

    public void addListener(Runnable listener) {
        this.listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        this.listeners.remove(listener);
    }

    public void notifyChanged() {
        for (Runnable listener : this.listeners) {
            listener.run();
        }
    }
}
