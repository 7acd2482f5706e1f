/*
 * Callback that the zero-rating play click paths finish by calling.
 */
package com.bririnix.feed.ui.header;

public interface ZeroRatingFallbackAction {
    void onFallback();
}
