/*
 * Lets a TextView with clickable links also report long presses. Every touch first goes to a
 * GestureDetector that calls back into this class. A long press notifies the listener with the
 * bound message and sets a flag that makes onTouchEvent swallow the rest of that gesture. Other
 * gestures fall through to LinkMovementMethod's normal link handling, and the flag is cleared on
 * each new down event.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkLongPressMovementMethod extends LinkMovementMethod implements GestureDetector.OnGestureListener
{
    private final GestureDetector gestureDetector;
    private final ItemGestureCallback listener;
    private final ThreadMessageItem message;
    /**
     * True from the long-press callback until the next down event.
     */
    private boolean longPressed;
    
    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        // Each gesture starts unclaimed; without this reset, a single long press would keep
        // blocking link taps.
        this.longPressed = false;
        return false;
    }
    
    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return false;
    }
    
    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        this.listener.onItemLongPressed(this.message);
        this.longPressed = true;
    }
    
    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        return false;
    }
    
    @Override
    public final void onShowPress(final MotionEvent motionEvent) {
    }
    
    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        return false;
    }
    
    @Override
    public final boolean onTouchEvent(final TextView textView, final Spannable spannable, final MotionEvent motionEvent) {
        // The detector is fed first so that a down event clears longPressed before the flag is
        // checked below.
        this.gestureDetector.onTouchEvent(motionEvent);
        // A long press consumes the touch so links are not opened as well
        return this.longPressed || super.onTouchEvent(textView, spannable, motionEvent);
    }
    
    /**
     * A new instance is built on each bind, so message stays fixed for the life of this movement
     * method.
     */
    public LinkLongPressMovementMethod(final Context context, final ItemGestureCallback listener, final ThreadMessageItem message) {
        this.gestureDetector = new GestureDetector(context, (GestureDetector.OnGestureListener)this);
        this.listener = listener;
        this.message = message;
    }
}
