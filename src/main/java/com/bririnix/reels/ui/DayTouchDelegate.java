/*
 * Sits between a holder's DragState and whatever DragCallbacks bindDayView last stored in
 * holder.touchListener, reading that field at each event so rebinding takes effect without
 * rebuilding the DragState; with no listener, long presses return false and cancels do nothing.
 */
package com.bririnix.reels.ui;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;

final class DayTouchDelegate implements DragCallbacks {
    final DayViewHolder holder;

    DayTouchDelegate(final DayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(final View view) {
        boolean onLongClick;
        if (this.holder.touchListener != null) {
            onLongClick = this.holder.touchListener.onLongClick(view);
        }
        else {
            onLongClick = false;
        }
        return onLongClick;
    }

    @Override
    public final void onPressCancel(final View view) {
        if (this.holder.touchListener != null) {
            this.holder.touchListener.onPressCancel(view);
        }
    }
}
