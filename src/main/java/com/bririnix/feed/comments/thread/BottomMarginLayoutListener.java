/*
 * Keeps the bottom margin of the thread's content view equal to the composer controller's bottom
 * margin, checking each time the observed view lays out again.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;
import android.widget.FrameLayout;

final class BottomMarginLayoutListener
    implements android.view.View.OnLayoutChangeListener
{

    final CommentThreadFragment fragment;

    BottomMarginLayoutListener(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)fragment.contentView.getLayoutParams();
        // Writes back only when the margin differs, because setLayoutParams requests another
        // layout pass and would otherwise trigger on every change.
        if (layoutparams.bottomMargin != fragment.composerController.getBottomMargin())
        {
            layoutparams.bottomMargin = fragment.composerController.getBottomMargin();
            fragment.contentView.setLayoutParams(layoutparams);
        }
    }
}
