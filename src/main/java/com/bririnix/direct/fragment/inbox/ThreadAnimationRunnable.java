/*
 * Callback that holds the thread, its bounds and its row so that
 * DirectInboxFragment.openThreadAnimated can be run later, at the moment onContinue is called,
 * instead of when the callback is created.
 */
package com.bririnix.direct.fragment.inbox;

import android.graphics.RectF;

import com.bririnix.direct.inbox.cell.SpinnerAvatarListener;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.zerorating.gate.Callback;

final class ThreadAnimationRunnable implements Callback {
    final DirectInboxFragment fragment;
    final DirectThread thread;
    final RectF bounds;
    final SpinnerAvatarListener row;

    ThreadAnimationRunnable(DirectInboxFragment fragment, DirectThread thread, RectF bounds, SpinnerAvatarListener row) {
        this.fragment = fragment;
        this.thread = thread;
        this.bounds = bounds;
        this.row = row;
    }

    @Override
    public final void onContinue() {
        DirectInboxFragment.openThreadAnimated(this.fragment, this.thread, this.bounds, this.row);
    }
}
