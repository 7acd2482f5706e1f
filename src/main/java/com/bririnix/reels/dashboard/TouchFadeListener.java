/*
 * Touch listener that dims a grid cell to half opacity on press and restores full opacity on
 * release or cancel.
 */
package com.bririnix.reels.dashboard;

import android.view.MotionEvent;
import android.view.View;

final class TouchFadeListener implements View.OnTouchListener {
    final DashboardAdapter adapter;

    TouchFadeListener(DashboardAdapter dashboardAdapter) {
        this.adapter = dashboardAdapter;
    }

    @Override 
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
        }
        // Returning false leaves the event unconsumed, so the cell's click listener still receives
        // the tap.
        return false;
    }
}
