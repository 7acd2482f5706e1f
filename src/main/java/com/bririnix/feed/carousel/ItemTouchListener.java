/*
 * Touch listener for a row's thumbnail strip. It builds one ThumbnailTapHandler from the owning
 * binder's context and callbacks and the holder's image views, and feeds every event to that
 * handler's gesture detector. On press it puts the handler's pressed drawable on the holder's
 * footer, and on release or cancel it restores the normal one.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.util.DisplayUtil;

final class ItemTouchListener implements View.OnTouchListener {
    final CollectionRowBinder owner;
    final CollectionRowViewHolder holder;
    final FeedItem item;
    final FeedItemViewState postState;
    private final ThumbnailTapHandler touchHandler;

    ItemTouchListener(CollectionRowBinder carouselRowItemBinder, CollectionRowViewHolder holder, FeedItem item, FeedItemViewState postState) {
        this.owner = carouselRowItemBinder;
        this.holder = holder;
        this.item = item;
        this.postState = postState;
        this.touchHandler = new ThumbnailTapHandler(carouselRowItemBinder.context, carouselRowItemBinder.callbacks, holder, item, postState, holder.imageViews);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ThumbnailTapHandler mediaTouchHandler = this.touchHandler;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                DisplayUtil.setBackground(mediaTouchHandler.holder.footerView, mediaTouchHandler.pressedDrawable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                DisplayUtil.setBackground(mediaTouchHandler.holder.footerView, mediaTouchHandler.normalDrawable);
                break;
        }
        mediaTouchHandler.gestureDetector.onTouchEvent(motionEvent);
        // Returning true claims the whole gesture, so later events, including the up that
        // completes a tap, keep arriving here.
        return true;
    }
}
