/*
 * Bundles what a collection row's thumbnail tap handling needs: a GestureDetector driven by a
 * TapGestureListener that gets this handler, the tap listener, the row holder, its item and state,
 * the row's image views, and a pressed and a normal drawable.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;

import com.gb.atnfas.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;

public final class ThumbnailTapHandler {
    final GestureDetector gestureDetector;
    final ItemTapListener listener;
    final CollectionRowViewHolder holder;
    final FeedItem item;
    final FeedItemViewState postState;
    final IgProgressImageView[] imageViews;
    final Drawable normalDrawable;
    final Drawable pressedDrawable;

    public ThumbnailTapHandler(Context context, ItemTapListener listener,
            CollectionRowViewHolder holder, FeedItem item, FeedItemViewState feedItemViewState,
            IgProgressImageView[] imageViews) {
        // The gesture listener gets this handler before the fields below are assigned, so it must
        // not read them during construction.
        this.gestureDetector = new GestureDetector(context, new TapGestureListener(this));
        // With long press off, holding a touch produces no long-press callback, so a long hold
        // still ends as a tap or nothing.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.listener = listener;
        this.holder = holder;
        this.item = item;
        this.postState = feedItemViewState;
        this.imageViews = imageViews;
        // Both drawables are loaded once per handler, from the given context.
        this.pressedDrawable = ContextCompat.getDrawable(context, R.drawable.media_tap_pressed);
        this.normalDrawable = ContextCompat.getDrawable(context, R.drawable.media_tap_normal);
    }
}
