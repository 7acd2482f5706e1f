package com.dalnera.ui.layout;

import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Lays a carousel's cards out in a horizontal row. Its scroll position can be carried to a new
 * manager (saveState, restoreState); with keepStateOnDetach it also survives its list leaving the
 * window and coming back (a recycled row).
 */
public final class CarouselLayoutManager extends LinearLayoutManager {

    public boolean keepStateOnDetach;
    private Parcelable detachedState;

    public CarouselLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    public Parcelable saveState() {
        return onSaveInstanceState();
    }

    public void restoreState(Parcelable state) {
        if (state != null) {
            onRestoreInstanceState(state);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        if (this.keepStateOnDetach) {
            this.detachedState = onSaveInstanceState();
        }
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (this.detachedState != null) {
            onRestoreInstanceState(this.detachedState);
            this.detachedState = null;
        }
    }
}
