/*
 * Bundles what comment row listeners share: the fragment holder they act through, the analytics
 * session and the comment render cache, all fixed at construction. CommentTouchListener reaches
 * the fragment through presenter.
 */
package com.bririnix.feed.comments.adapter;

import android.graphics.drawable.Drawable;

import com.bririnix.feed.comments.thread.FragmentHolder;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextStyleProvider;
import com.dalnera.common.analytics.intf.AnalyticsSession;

public final class CommentRowBinder {
    final AnalyticsSession analyticsModule;
    final FragmentHolder presenter;
    final CommentRenderCache textRenderer;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    TextStyleProvider textStyle;
    Drawable background = null;

    public CommentRowBinder(FragmentHolder fragmentHolder,
                            AnalyticsSession analyticsModule,
                            CommentRenderCache commentRenderCache) {
        this.presenter = fragmentHolder;
        this.analyticsModule = analyticsModule;
        this.textRenderer = commentRenderCache;
    }
}
