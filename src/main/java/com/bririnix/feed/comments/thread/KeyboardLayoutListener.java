/*
 * Watches layout changes of the observed view to record whether the keyboard came up. While the
 * composer's text field has focus, it scrolls the reply target or the remembered list position
 * back into view.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;

import com.bririnix.feed.comments.scroll.CommentScroller;

final class KeyboardLayoutListener
    implements android.view.View.OnLayoutChangeListener
{

    final CommentThreadFragment fragment;

    KeyboardLayoutListener(CommentThreadFragment threadFragment)
    {
        fragment = threadFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // the view shrinking from below means the keyboard came up
        if (oldBottom != 0 && bottom != oldBottom)
        {
            // An oldBottom of 0 is treated as the first layout and ignored. E.g. bottom going from
            // 1800 to 1000 sets autoOpenKeyboard true, and 1000 to 1800 sets it false.
            fragment.autoOpenKeyboard = oldBottom > bottom;
        }
        if (oldBottom != bottom && fragment.autoOpenKeyboard && fragment.composerController.viewHolder.editText.isFocused())
        {
            // A reply target takes priority. Otherwise pendingScrollPosition, which
            // ListScrollForwarder records when scrolling stops, is used only if it is above 0.
            if (fragment.replyTarget != null)
            {
                fragment.commentHighlighter.scrollToComment(fragment.replyTarget);
            } else
            if (fragment.pendingScrollPosition > 0)
            {
                CommentScroller.scrollToCommentIndex(fragment.commentHighlighter, fragment.pendingScrollPosition, 0);
            }
        }
    }
}
