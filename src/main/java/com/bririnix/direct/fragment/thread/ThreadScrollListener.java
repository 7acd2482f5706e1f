/*
 * Watches the message list's scrolling to trigger the fragment's scroll loader, track scroll
 * direction and notify the fragment. Experiment flags pick between eager mode, which triggers on
 * every non-idle scroll state change, and directional mode, which triggers once per gesture in an
 * allowed direction.
 */
package com.bririnix.direct.fragment.thread;

import android.support.v7.widget.RecyclerView;

import com.bririnix.direct.messagerow.ScrollDirection;
import com.dalnera.experiments.AccessExperiments;

final class ThreadScrollListener extends RecyclerView.OnScrollListener
{
    final ThreadFragment fragment;
    /**
     * Set after a directional trigger and cleared only when scrolling goes idle, so one gesture
     * triggers at most once.
     */
    boolean loadTriggered = false;
    boolean loadOnScrollDown = AccessExperiments.scrollToDismissKeyboardSwipeUp.get();
    boolean loadOnScrollUp = AccessExperiments.scrollToDismissKeyboardSwipeDown.get();
    /**
     * Eager when the feature flag is off or both direction flags are on; for example only the
     * swipe-up flag on gives directional mode that loads on positive deltas.
     */
    boolean eagerLoad = !AccessExperiments.scrollToDismissKeyboardEnabled.get() ? true : (!this.loadOnScrollDown || !this.loadOnScrollUp ? false : true);

    ThreadScrollListener(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState)
    {
        super.onScrollStateChanged(recyclerView, scrollState);
        if (this.eagerLoad && this.fragment.scrollLoader != null && scrollState != RecyclerView.SCROLL_STATE_IDLE)
        {
            this.fragment.scrollLoader.trigger();
        }
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE)
        {
            this.loadTriggered = false;
            this.fragment.scrollHelper.onScrollIdle();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        if (dy < 0)
        {
            ThreadFragment.onScrolledUp(this.fragment);
        }
        if (!this.eagerLoad && this.fragment.scrollLoader != null && !this.loadTriggered)
        {
            if (this.loadOnScrollUp && dy < 0)
            {
                this.loadTriggered = true;
                this.fragment.scrollLoader.trigger();
            }
            else if (this.loadOnScrollDown && dy > 0)
            {
                this.loadTriggered = true;
                this.fragment.scrollLoader.trigger();
            }
        }
        ThreadFragment.onListScrolled(this.fragment);
        // A zero delta counts as FORWARD.
        this.fragment.scrollHelper.scrollDirection = (dy >= 0) ? ScrollDirection.FORWARD : ScrollDirection.BACKWARD;
    }
}
