/*
 * Hides the search keyboard on any touch and returns false, so the touch is not consumed and the
 * view still handles it.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener
    implements android.view.View.OnTouchListener
{

    final DirectInboxFragment fragment;

    SearchTouchListener(DirectInboxFragment directinboxfragment)
    {
        fragment = directinboxfragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        DirectInboxFragment.hideSearchKeyboard(fragment);
        return false;
    }
}
