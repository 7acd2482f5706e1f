/*
 * Compares the items on screen before each draw with those it saw last time, and tells every
 * listener, in array order, which items left and then which arrived. register ties one instance to
 * the list's view tree observer and to the host's lifecycle. A pause or the view's destruction
 * reports every known item as gone and stops updates until the next resume.
 */
package com.dalnera.common.visibility;

import android.view.ViewTreeObserver;

import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.common.lifecycle.listener.LifecycleHost;
import com.dalnera.common.visibility.listener.VisibilityListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Follows which items of a list are on screen and tells listeners as items come and go. The list
 * is looked at before every frame it draws; while its screen is paused every item counts as gone.
 */
public final class VisibilityTracking implements LifecycleListener, ViewTreeObserver.OnPreDrawListener {
    private final ListViewContainer container;
    private final VisibilityListener[] listeners;
    /** The items on screen, with their positions. */
    private final Map<Object, Integer> visible = new HashMap<>();
    /**
     * Kept so that the listener is removed from the observer it was added to.
     */
    private ViewTreeObserver observer;
    /**
     * Starts true, so tracking runs from the first draw, before any resume.
     */
    private boolean active = true;

    private VisibilityTracking(ListViewContainer container, VisibilityListener[] listeners) {
        this.container = container;
        this.listeners = listeners;
    }

    /** Starts tracking the list for the host's screen, until its view is destroyed. */
    public static VisibilityTracking register(LifecycleHost host, ListViewContainer container,
                                              VisibilityListener[] listeners) {
        VisibilityTracking tracking = new VisibilityTracking(container, listeners);
        tracking.observer = container.getViewTreeObserver();
        tracking.observer.addOnPreDrawListener(tracking);
        host.registerLifecycleListener(tracking);
        return tracking;
    }

    @Override
    public boolean onPreDraw() {
        if (active) {
            update();
        }
        // Always true: tracking never cancels a draw.
        return true;
    }

    private void update() {
        int first = container.getFirstVisiblePosition();
        // With no rows this is -1, so no position is read and every tracked item is reported gone.
        int last = container.getLastVisiblePosition();
        Map<Object, Integer> now = new HashMap<>();
        for (int position = first; position <= last; position++) {
            Object item = container.getItemAtPosition(position);
            if (item != null) {
                // Items are matched by equals and hashCode; an item shown at two positions keeps
                // the later one.
                now.put(item, position);
            }
        }
        Iterator<Map.Entry<Object, Integer>> it = visible.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, Integer> entry = it.next();
            if (!now.containsKey(entry.getKey())) {
                it.remove();
                for (VisibilityListener listener : listeners) {
                    listener.onItemInvisible(entry.getKey(), entry.getValue());
                }
            }
        }
        for (Map.Entry<Object, Integer> entry : now.entrySet()) {
            // put returns null only for a new item, so an item that moved just takes its new
            // position; e.g. {A:3, B:4} followed by {B:5, C:6} reports A gone at 3, then C visible
            // at 6, and nothing for B.
            if (visible.put(entry.getKey(), entry.getValue()) == null) {
                for (VisibilityListener listener : listeners) {
                    listener.onItemVisible(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private void hideAll() {
        for (Map.Entry<Object, Integer> entry : visible.entrySet()) {
            for (VisibilityListener listener : listeners) {
                listener.onItemInvisible(entry.getKey(), entry.getValue());
            }
        }
        // Clearing means the first update after a resume reports every item on screen as visible
        // again.
        visible.clear();
    }

    @Override
    public void onResume() {
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
        hideAll();
    }

    @Override
    public void onDestroyView() {
        active = false;
        hideAll();
        // An observer that is no longer alive can't be used, and removing a listener from one
        // throws, so the list's current observer is fetched and the listener is removed only while
        // it is alive.
        if (!observer.isAlive()) {
            observer = container.getViewTreeObserver();
        }
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
    }
}
