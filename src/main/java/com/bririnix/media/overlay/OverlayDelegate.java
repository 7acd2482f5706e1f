package com.bririnix.media.overlay;

/**
 * The host of a media row's overlays (a carousel's callbacks are one). The tree calls no member
 * through this type: the overlay callbacks themselves are FeedRowListener's defaults
 * (onOverlayAction, onOverlayMotion, setOverlayScale).
 */
public interface OverlayDelegate {
}
