package com.bririnix.feed.comments.adapter;

import android.graphics.drawable.BitmapDrawable;

import com.bririnix.feed.comments.thread.FragmentHolder;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextStyleProvider;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * State shared by every row of a {@link SmallMediaRowAdapter}: the thread fragment that taps open
 * media in, the analytics session, the caption render cache, the text style of the last bind and
 * the tinted like heart, built once.
 */
public final class SmallMediaRowHelper {
    public final FragmentHolder delegate;
    public final AnalyticsSession analyticsSession;
    public final CommentRenderCache renderCache;
    public TextStyleProvider textStyle;
    public BitmapDrawable likeDrawable;

    public SmallMediaRowHelper(FragmentHolder delegate, AnalyticsSession analyticsSession, CommentRenderCache renderCache) {
        this.delegate = delegate;
        this.analyticsSession = analyticsSession;
        this.renderCache = renderCache;
    }
}
