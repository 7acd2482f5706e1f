/*
 * Turns raw touches on a message row into gesture callbacks for the item held in selectedItem.
 * onTouch feeds every event to a GestureDetector that uses this object as its listener. The
 * overrides check selectedItem and isTappable before passing the item to the ItemGestureCallback.
 * Tappable items wait for single-tap confirmation so a double tap can be told apart, while other
 * items report a click as soon as the finger lifts.
 */
package com.bririnix.direct.messagerow;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.message.status.MessagePolicyFactory;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.model.direct.DirectItemType;

public final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private final DirectItemListener fragment;
    private final View itemView;
    private final GestureDetector gestureDetector;
    private final ItemGestureCallback callback;
    /**
     * This is set from outside these methods, and while it is null no gesture reaches the
     * callback.
     */
    ThreadMessageItem selectedItem;

    public ItemGestureListener(View view, ItemGestureCallback callback, DirectItemListener fragment) {
        this.itemView = view;
        this.callback = callback;
        this.fragment = fragment;
        this.gestureDetector = new GestureDetector(this.itemView.getContext(), this);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Claiming the down event makes the detector, and so onTouch, return true for it, which
        // keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Non-tappable items have no double-tap action, so their click fires at once instead of
        // after the double-tap timeout.
        if (selectedItem != null && !isTappable()) {
            return callback.onItemClicked(selectedItem);
        }

        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        this.itemView.setPressed(true);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (selectedItem != null) {
            this.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS); // perform long press haptic feedback
            callback.onItemLongPressed(selectedItem);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Tappable items click only here, after the detector rules out a double tap, and the click
        // is dropped if the fragment's host is not resumed.
        if (selectedItem != null && isTappable() && this.fragment.host.isResumed()) {
            return callback.onItemClicked(selectedItem);
        }

        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (selectedItem != null && isTappable()) {
            return callback.onItemDoubleTapped(selectedItem);
        }

        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = gestureDetector.onTouchEvent(motionEvent);
        int action = motionEvent.getActionMasked();
        // The detector does not clear the pressed state set in onShowPress, so it is reset here
        // when the gesture ends or is cancelled.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.itemView.setPressed(false);
        }
        return handled;
    }

    // Only uploaded messages from others, newer than a fixed cutoff, react to taps.
    private boolean isTappable() {
        if (selectedItem != null) {
            DirectMessage message = selectedItem.message;
            DirectItemType itemType = message.itemType;
            return MessagePolicyFactory.instance.getPolicy(itemType).isTappable() &&
                    message.deliveryState == DeliveryState.UPLOADED &&
                    !selectedItem.itemKey.isMine &&
                    !(selectedItem.message.timestamp < 1450137600000000L);
        }

        return false;
    }
}
