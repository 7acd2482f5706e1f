/*
 * Turns a tap on a top-live avatar into a setPosition call on the holder's current click target;
 * release does nothing.
 */
package com.bririnix.explore.adapters;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;

final class HolderLongPressListener implements DragCallbacks {
    final TopLiveViewHolder holder;

    HolderLongPressListener(TopLiveViewHolder topLiveViewHolder) {
        this.holder = topLiveViewHolder;
    }

    @Override
    public final boolean onTap(View view) {
        // clickTarget is null until the holder's first bind; the tap then reports itself unhandled
        // by returning false.
        if (this.holder.clickTarget == null) {
            return false;
        }
        CarouselItemTarget carouselItemTarget = this.holder.clickTarget;
        carouselItemTarget.callback.setPosition(carouselItemTarget.position);
        return true;
    }

    @Override
    public final void onRelease(View view) {
    }
}
