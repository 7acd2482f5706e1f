package com.bririnix.watchandmore;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The scrolling container of the watch-and-lead screen's content. Its scrolling is switched off
 * while the drag controller moves the content (WatchAndLeadActivity enables and disables it), so
 * a drag then moves the whole content and does not scroll it.
 */
public final class ContentScrollView extends ScrollView {
    private boolean scrollingEnabled;

    public ContentScrollView(Context context) {
        super(context);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    /** The view that the drag controller moves: this container with everything it scrolls. */
    public View getContentView() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.scrollingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.scrollingEnabled && super.onTouchEvent(event);
    }
}
