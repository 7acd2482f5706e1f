package com.bririnix.feed.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The frame of a profile's feed: the header view shown above the list (its height is measured for
 * the grid's header row) and the spinner that shows at the top while the feed refreshes.
 */
public class FeedLayout extends FrameLayout {
    public View headerView;
    private final ProgressBar refreshSpinner;

    public FeedLayout(Context context) {
        this(context, null);
    }

    public FeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refreshSpinner = new ProgressBar(context);
        this.refreshSpinner.setIndeterminate(true);
        this.refreshSpinner.setVisibility(View.GONE);
        addView(this.refreshSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Shows the refresh spinner while refreshing, and hides it after. */
    public void setRefreshing(boolean refreshing) {
        this.refreshSpinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }
}
