/*
 * Holds what a tap on one media view needs, including the callback, row holder, media layout, row
 * position and media index. Its GestureDetector feeds a MediaTapListener built with this handler,
 * and long press is disabled. The pressed and normal drawables are loaded once here.
 * pressHighlightEnabled decides whether MediaTapTouchListener swaps those drawables onto the
 * footer.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;

import com.gb.atnfas.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.experiments.AccessExperiments;

public final class MediaTapHandler {
    final MediaTapCallback callbacks;
    final CollectionRowViewHolder holder;
    final MediaFrameLayout mediaLayout;
    final int position;
    final int index;
    final FeedItem item;
    final FeedItemViewState postState;
    boolean pressHighlightEnabled;
    final Drawable normalDrawable;
    final GestureDetector gestureDetector;
    final Drawable pressedDrawable;

    public MediaTapHandler(Context context, MediaTapCallback callbacks, CollectionRowViewHolder holder, MediaFrameLayout mediaLayout, int position, int index, FeedItem item, FeedItemViewState postState) {
        this.gestureDetector = new GestureDetector(context, new MediaTapListener(this));
        this.gestureDetector.setIsLongpressEnabled(false);
        this.callbacks = callbacks;
        this.holder = holder;
        this.mediaLayout = mediaLayout;
        this.position = position;
        this.index = index;
        this.item = item;
        this.postState = postState;
        // Read once per handler, so a change to the flag only affects handlers built afterwards.
        this.pressHighlightEnabled = AccessExperiments.adCollectionThumbnailCtaEnabled.getValue().booleanValue();
        this.pressedDrawable = ContextCompat.getDrawable(context, R.drawable.media_tap_pressed);
        this.normalDrawable = ContextCompat.getDrawable(context, R.drawable.media_tap_normal);
    }
}
