package com.dalnera.ui.listview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The feed's list, over whose top the screen's chrome (action bar, story tray) may lie.
 * {@link #getTopChromeArea()} is the part of the list that such a top view covers.
 */
public class StickyHeaderListView extends ListView {
    private final Rect topChromeArea = new Rect();

    public StickyHeaderListView(Context context) {
        super(context);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The area at the top of the list, in its own coordinates, that the list's top padding keeps
     * for the chrome laid over it: rows under it are not seen.
     */
    public Rect getTopChromeArea() {
        topChromeArea.set(0, 0, getWidth(), getPaddingTop());
        return topChromeArea;
    }
}
