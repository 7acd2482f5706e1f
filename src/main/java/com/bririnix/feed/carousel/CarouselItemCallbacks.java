/*
 * Joins the carousel item listener with the media zoom callbacks into one type.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.ui.binders.MediaZoomListener;

public interface CarouselItemCallbacks extends CarouselItemListener, MediaZoomListener {
}
