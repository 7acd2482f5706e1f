/*
 * Sends touches that land above the list's first row, while that row is in view, to the media view
 * behind the list. It returns true only when the media view consumes the event; otherwise it
 * returns false so the list handles the touch as usual.
 */
package com.bririnix.canvas.playback;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;

final class TouchInterceptor implements View.OnTouchListener {
    final PhotoActionController owner;

    TouchInterceptor(PhotoActionController photoActionController) {
        this.owner = photoActionController;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RecyclerView.ViewHolder viewHolder;
        // The first row's holder is looked up only when position 0 can be on screen; an empty list
        // reports -1 here and gets a null holder.
        if (((GridLayoutManager) this.owner.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() <= 0) {
            viewHolder = this.owner.recyclerView.findViewHolderForAdapterPosition(0);
        } else {
            viewHolder = null;
        }
        // Touches above the first row go to the media view behind the list
        return (viewHolder == null || !(motionEvent.getY() < ((float) viewHolder.itemView.getTop())) || !this.owner.holder.mediaView.dispatchTouchEvent(motionEvent)) ? false : true;
    }
}
