/*
 * A click handler on the mention text that reports onCollapse only for a plain tap.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.text.state.ReelLayoutMetrics;
import com.bririnix.reels.text.layout.MentionInfo;

public final class MentionClickListener implements View.OnClickListener {
    final MentionViews holder;
    final MentionInfo mentionInfo;
    final ReelLayoutMetrics mentionState;
    final ReelMentionCallback callback;

    public MentionClickListener(MentionViews holder, MentionInfo info, ReelLayoutMetrics state, ReelMentionCallback callback) {
        this.holder = holder;
        this.mentionInfo = info;
        this.mentionState = state;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Start trace marker; its return value is passed back to the end marker below.
        int traceAnnotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -618278918);
        // All four must hold: no text selection (both ends -1), no height animation running, and
        // either the mention cannot collapse or it is not expanded now. So a tap that ends a
        // selection, or lands mid-animation, does nothing. The animator must already be set.
        if (this.holder.textView.getSelectionStart() == -1
                && this.holder.textView.getSelectionEnd() == -1
                && !this.holder.animation.animator.isRunning()
                && (!this.mentionInfo.isCollapsible || !this.mentionState.expanded)) {
            this.callback.onCollapse();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1702228322, traceAnnotation);
    }
}
