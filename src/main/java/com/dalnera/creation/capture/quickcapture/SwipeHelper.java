package com.dalnera.creation.capture.quickcapture;

/**
 * The swipe handling that TouchController is given beside its gesture listeners. TouchController
 * only keeps it; nothing calls it.
 */
public interface SwipeHelper {
}
