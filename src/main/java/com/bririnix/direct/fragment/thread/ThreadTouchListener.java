/*
 * Any touch on the view drops the fragment's expanded media; returning false leaves the event to
 * the view's normal handling.
 */
package com.bririnix.direct.fragment.thread;

import android.view.MotionEvent;
import android.view.View;

final class ThreadTouchListener implements View.OnTouchListener
{
    final ThreadFragment fragment;

    ThreadTouchListener(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent)
    {
        ThreadFragment.clearExpandedMedia(this.fragment);
        return false;
    }
}
