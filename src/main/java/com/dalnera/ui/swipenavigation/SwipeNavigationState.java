package com.dalnera.ui.swipenavigation;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The shared state of the swipe navigation: the current position (-1 camera, 0 main, 1 direct),
 * the speeds of the last swipe, what started it, the curve that turns the position into each
 * page's visibility, and the listeners that hear changes. Listeners are held weakly, so a
 * fragment that forgets to remove itself is dropped once collected.
 */
public final class SwipeNavigationState {

    public final SwipeVisibilityCurve calculator;

    /** Iterated while entries are removed, so a copy-on-write list. */
    public final List<WeakReference<SwipeNavigationListener>> listeners = new CopyOnWriteArrayList<>();

    public float position;
    public float cameraSpeed;
    public float directSpeed;
    public boolean initialized;
    public String swipeSource = "";

    public SwipeNavigationState(SwipeVisibilityCurve calculator) {
        this.calculator = calculator;
    }

    /** Adds the listener once; adding it again does nothing. */
    public void addListener(SwipeNavigationListener listener) {
        for (WeakReference<SwipeNavigationListener> reference : this.listeners) {
            if (reference.get() == listener) {
                return;
            }
        }
        this.listeners.add(new WeakReference<>(listener));
    }

    /** Removes the listener, and any entry whose listener was collected. */
    public void removeListener(SwipeNavigationListener listener) {
        for (WeakReference<SwipeNavigationListener> reference : this.listeners) {
            SwipeNavigationListener held = reference.get();
            if (held == null || held == listener) {
                this.listeners.remove(reference);
            }
        }
    }
}
