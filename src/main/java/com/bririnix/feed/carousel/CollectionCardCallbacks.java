package com.bririnix.feed.carousel;

import com.bririnix.feed.ui.header.CtaSection;

/**
 * What a collection card's host hears (CollectionRowBinder): the card's call-to-action section and
 * the taps and gestures on its items and main media.
 */
public interface CollectionCardCallbacks extends CtaSection, MediaGestureCallback2, MediaTapCallback, ItemTapListener {
}
