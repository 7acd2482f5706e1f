package com.dalnera.ui.listview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the feed's list (the ListView android.R.id.list inside it, which the list fragments
 * look up besides this frame), over whose top the screen's chrome (action bar, story tray) may lie.
 * {@link #getTopChromeArea()} is the part of the list that such a top view covers.
 */
public class StickyHeaderListView extends FrameLayout {
    private final Rect topChromeArea = new Rect();

    public StickyHeaderListView(Context context) {
        super(context);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The area at the top of the list, in this frame's coordinates, that its top padding keeps
     * for the chrome laid over it: rows under it are not seen.
     */
    public Rect getTopChromeArea() {
        topChromeArea.set(0, 0, getWidth(), getPaddingTop());
        return topChromeArea;
    }
}
