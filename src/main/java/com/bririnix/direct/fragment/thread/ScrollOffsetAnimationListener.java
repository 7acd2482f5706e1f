/*
 * After an animation ends, moves the message list by the negated offset, but only when the list
 * shows its last row completely.
 */
package com.bririnix.direct.fragment.thread;

import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.animation.AnimationEndListener;

final class ScrollOffsetAnimationListener implements AnimationEndListener
{
    final float offset;
    final ThreadFragment fragment;

    ScrollOffsetAnimationListener(ThreadFragment threadFragment, float offset)
    {
        this.fragment = threadFragment;
        this.offset = offset;
    }

    @Override
    public void onAnimationEnd()
    {
        // Only compensate the offset when the last row is visible
        if (this.fragment.layoutManager.findLastCompletelyVisibleItemPosition() + 1 == this.fragment.messageList.rows.size())
        {
            // The offset is negated then truncated toward zero; for example 12.7 becomes -12.
            DisplayUtil.applyOffset(this.fragment.recyclerView, (int) -this.offset);
        }
    }
}
