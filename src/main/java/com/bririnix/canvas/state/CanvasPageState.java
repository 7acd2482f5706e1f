package com.bririnix.canvas.state;

/**
 * How many pages the bound canvas has: its list items, without a swipe-to-open item, and one more
 * when a trailing page follows them.
 */
public final class CanvasPageState {
    public int pageCount;
    public boolean hasTrailingPage;

    /** Back to no pages, before a canvas is bound. */
    public void reset() {
        pageCount = 0;
        hasTrailingPage = false;
    }
}
