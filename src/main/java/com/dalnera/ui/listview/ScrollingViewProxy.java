package com.dalnera.ui.listview;

/** Tells how far a scrolling list has gone: the position of its first visible row. */
public interface ScrollingViewProxy {
    int getScrollPosition();
}
