/*
 * Turns detected gestures on one header row into MediaActionListener calls, reading the feed item,
 * view state, position and layout from its HeaderTouchController. It takes GestureDetector
 * callbacks through its SimpleTouchListener base and zoom callbacks from ZoomGestureDetector.
 * Scaling is forwarded as an item gesture and double taps as an item tap.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityManager;

import com.dalnera.ui.touch.SimpleTouchListener;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.touch.ZoomGestureListener;

final class HeaderGestureListener extends SimpleTouchListener implements ZoomGestureListener {
    private AccessibilityManager accessibilityManager;
    boolean touchExplorationEnabled;
    private boolean accessibilityEnabled;
    final HeaderTouchController owner;

    HeaderGestureListener(HeaderTouchController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onScaleBegin(ZoomGestureDetector touchHelper) {
        // Accepts every scale gesture.
        return true;
    }

    @Override
    public final void onTap(MotionEvent ev) {
        // The accessibility flags are refreshed on each single tap. With accessibility and touch
        // exploration both on, the tap is reported as an item tap; otherwise it is reported as a
        // raw touch with the event, as onTouch does.
        accessibilityManager = (AccessibilityManager) owner.context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        accessibilityEnabled = accessibilityManager.isEnabled();
        touchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();

        if (accessibilityEnabled && touchExplorationEnabled) {
            owner.listener.onItemTapped(owner.feedItem, owner.viewModel, owner.position, owner.item);
        } else {
            owner.listener.onItemTouched(owner.feedItem, owner.viewModel, owner.position, owner.item, ev);
        }
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        owner.listener.onItemTapped(owner.feedItem, owner.viewModel, owner.position, owner.item);
        return true;
    }

    @Override
    public final void onScaleEnd() {
    }

    @Override
    public final boolean onScale(ZoomGestureDetector touchHelper) {
        owner.listener.onItemGesture(touchHelper, owner.feedItem, owner.viewModel, owner.position,
                owner.item);
        return true;
    }

    @Override
    protected final void onTouch(MotionEvent ev) {
        owner.listener.onItemTouched(owner.feedItem, owner.viewModel, owner.position, owner.item,
                ev);
    }

    @Override
    public final boolean isTouchExplorationActive() {
        // Reflects the flags from the last onTap; both are false until a tap has been seen.
        return accessibilityEnabled && touchExplorationEnabled;
    }
}
