package com.bririnix.feed.peek;

/**
 * The states of a peek zoom (ZoomController.state): idle, the post being zoomed under the
 * finger, and the zoomed view settling back after release.
 */
final class SpanRange {
    static final int IDLE = 0;
    static final int ZOOMING = 1;
    static final int RELEASING = 2;

    private SpanRange() {
    }
}
