/*
 * Applies a likers change without animation. It rebuilds the reactor avatars from the old and new
 * lists, refreshes the hearts for the viewer, and hides the like message. ReactionsBarData runs it
 * directly for any change other than the viewer's own new like.
 */
package com.bririnix.direct.messagerow;

import java.util.List;

public final class ReactorsUpdateRunnable implements Runnable {
    final ReactionsBarData holder;
    final List oldReactors;
    final List newReactors;

    public ReactorsUpdateRunnable(ReactionsBarData holder, List oldReactors, List newReactors) {
        this.holder = holder;
        this.oldReactors = oldReactors;
        this.newReactors = newReactors;
    }

    @Override
    public final void run() {
        ReactorsLayoutHelper.updateReactors(this.holder.reactionsBar.reactors, this.oldReactors, this.newReactors);
        ReactionsBar.updateHearts(this.holder.reactionsBar, this.holder.user, this.holder.message);
        ReactionsBar.showLikeMessage(this.holder.reactionsBar, false);
    }
}
