package com.dalnera.permissions;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on a permission empty state from reaching the views under it (such as a camera
 * preview): only its link takes taps.
 */
public class EmptyStateTouchListener implements View.OnTouchListener {
    final PermissionEmptyStateController emptyState;

    public EmptyStateTouchListener(PermissionEmptyStateController emptyState) {
        this.emptyState = emptyState;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return view == this.emptyState.view;
    }
}
