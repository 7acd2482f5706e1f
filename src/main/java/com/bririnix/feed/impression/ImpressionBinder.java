package com.bririnix.feed.impression;

import android.view.View;

/**
 * Tracks the impressions of one class of list item for an {@link ImpressionController}. On each
 * pass the controller hands every visible item of {@link #getItemClass()} to
 * {@link #bindItem(BindableHolder, int)}, which tells the holder under which keys the item counts
 * as seen and viewed. The controller then reports the changes: an impression starts when a key is
 * bound that was not bound on the pass before and ends when it is no longer bound; views work the
 * same way with the keys given to {@link BindableHolder#trackView}.
 */
public interface ImpressionBinder<T> {

    /** The class of the items this binder tracks, as the item accessor classifies them. */
    Class<T> getItemClass();

    /** Binds the visible item at the position to the holder, under its keys. */
    void bindItem(BindableHolder holder, int position);

    /** The item's impression key was bound on this pass and not on the one before. */
    default void onImpression(T item, int position) {
    }

    /** The item's impression key, bound on the pass before, is no longer bound. */
    default void onImpressionEnd(T item) {
    }

    /** The item's view key was bound on this pass and not on the one before. */
    default void onViewStart(T item, int position) {
    }

    /** The item's view key, bound on the pass before, is no longer bound. */
    default void onViewEnd(T item) {
    }

    /** The binder reported how much of the item's view is visible, from 0 to 1. */
    default void onVisibilityChanged(T item, View view, double fraction) {
    }
}
