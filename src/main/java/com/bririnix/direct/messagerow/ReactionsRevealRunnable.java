/*
 * Finishes a reactor-row reveal. It can fade out the like message, fades the reactor row back to
 * full opacity, and pops in the viewer's own avatar if the row holds one. ReactionsBarData creates
 * it with animate set to true, and ReactorsAnimationListener posts it after the row has faded out.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.widget.LinearLayout;

import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.user.account.User;

import java.util.Collections;

public final class ReactionsRevealRunnable implements Runnable {
    final ReactionsBarData holder;
    final boolean animate;

    public ReactionsRevealRunnable(ReactionsBarData holder, boolean animate) {
        this.holder = holder;
        this.animate = animate;
    }

    @Override
    public final void run() {
        View likeMessage = this.holder.reactionsBar.likeMessage;
        LinearLayout reactors = this.holder.reactionsBar.reactors;
        User viewer = this.holder.reactionsBar.user;
        // Only when animate is set does the like message fade to zero, with fillAfter keeping it
        // there.
        if (this.animate) {
            AnimationBuilder fadeOut = AnimationBuilder.of(likeMessage).withDefaults();
            fadeOut.config.fillAfter = true;
            fadeOut.endVisibility = 4;
            fadeOut.alpha(likeMessage.getAlpha(), 0.0f).start();
        }
        AnimationBuilder fadeIn = AnimationBuilder.of(reactors).withDefaults();
        fadeIn.config.fillAfter = true;
        fadeIn.delay = 0;
        fadeIn.alpha(reactors.getAlpha(), 1.0f).start();
        // The viewer's avatar is found by user pk, hidden at once, and its pop-in is posted so
        // that it plays after this pass.
        View viewerReactor = ReactorsLayoutHelper.findReactorView(reactors, viewer);
        if (viewerReactor != null) {
            for (View target : Collections.singletonList(viewerReactor)) {
                target.setVisibility(View.INVISIBLE);
                target.post(new FadeInRunnable(target));
            }
        }
    }
}
