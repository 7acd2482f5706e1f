/*
 * Touch listener for one media view of a collection row, backed by a MediaTapHandler built from
 * the owning binder's context and callbacks. When the handler's highlight flag is on, a press puts
 * the pressed drawable on the holder's footer, and release or cancel puts the normal one back.
 * With the flag off, the footer is left as it is. Every event then goes to the handler's gesture
 * detector, which turns it into single or double tap calls.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.util.DisplayUtil;

final class MediaTapTouchListener implements View.OnTouchListener {
    final CollectionRowBinder owner;
    final CollectionRowViewHolder holder;
    final MediaFrameLayout mediaLayout;
    final int position;
    final int index;
    final FeedItem item;
    final FeedItemViewState postState;
    private final MediaTapHandler tapHandler;

    MediaTapTouchListener(CollectionRowBinder carouselRowItemBinder, CollectionRowViewHolder holder, MediaFrameLayout mediaLayout, int position, int index, FeedItem item, FeedItemViewState postState) {
        this.owner = carouselRowItemBinder;
        this.holder = holder;
        this.mediaLayout = mediaLayout;
        this.position = position;
        this.index = index;
        this.item = item;
        this.postState = postState;
        this.tapHandler = new MediaTapHandler(carouselRowItemBinder.context, carouselRowItemBinder.callbacks, holder, mediaLayout, position, index, item, postState);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MediaTapHandler mediaTapHandler = this.tapHandler;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mediaTapHandler.pressHighlightEnabled) {
                    DisplayUtil.setBackground(mediaTapHandler.holder.footerView, mediaTapHandler.pressedDrawable);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel it lets the media layout's parent intercept again, clearing
                // any earlier request to stop interception; a layout with no parent is skipped.
                if (mediaTapHandler.mediaLayout.getParent() != null) {
                    mediaTapHandler.mediaLayout.getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (mediaTapHandler.pressHighlightEnabled) {
                    DisplayUtil.setBackground(mediaTapHandler.holder.footerView, mediaTapHandler.normalDrawable);
                    break;
                }
                break;
        }
        mediaTapHandler.gestureDetector.onTouchEvent(motionEvent);
        // Returns true for every event so the detector receives the up that completes a tap.
        return true;
    }
}
