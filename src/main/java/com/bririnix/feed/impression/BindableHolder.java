package com.bririnix.feed.impression;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects, during one pass of the {@link ImpressionController}, the keys under which the
 * binders count the visible items as seen ({@link #bind}) and as viewed ({@link #trackView}).
 * A visibility report goes straight to the binder of the item being bound.
 */
public final class BindableHolder {

    /** An item bound under a key, with its position and binder. */
    static final class Entry {
        final Object item;
        final int position;
        final ImpressionBinder binder;

        Entry(Object item, int position, ImpressionBinder binder) {
            this.item = item;
            this.position = position;
            this.binder = binder;
        }
    }

    final Map<String, Entry> impressions = new LinkedHashMap<>();
    final Map<String, Entry> views = new LinkedHashMap<>();
    ImpressionBinder binder;

    /** Counts the item as seen under the key on this pass; position is passed to onImpression. */
    public void bind(String key, Object item, int position) {
        if (key != null && binder != null) {
            impressions.put(key, new Entry(item, position, binder));
        }
    }

    /** Counts the item as viewed under the key on this pass; position is passed to onViewStart. */
    public void trackView(String key, Object item, int position) {
        if (key != null && binder != null) {
            views.put(key, new Entry(item, position, binder));
        }
    }

    /** Reports the visible fraction of the item's view to its binder. */
    @SuppressWarnings("unchecked")
    public void reportVisibility(Object item, View view, double fraction) {
        if (binder != null) {
            binder.onVisibilityChanged(item, view, fraction);
        }
    }
}
