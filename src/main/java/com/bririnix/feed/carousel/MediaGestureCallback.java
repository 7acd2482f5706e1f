/*
 * Adds no methods to MediaTouchListener; MapViewConfig stores its callback under this type.
 */
package com.bririnix.feed.carousel;

public interface MediaGestureCallback extends MediaTouchListener {
}
