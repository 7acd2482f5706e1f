/*
 * Consumes every touch on the view it is attached to by returning true, so no touch is passed on
 * to other handlers.
 */
package com.bririnix.watchandmore.fragment;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker
    implements android.view.View.OnTouchListener
{

    final WatchAndMoreFragment fragment;

    TouchBlocker(WatchAndMoreFragment watchandmorefragment)
    {
        fragment = watchandmorefragment;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
