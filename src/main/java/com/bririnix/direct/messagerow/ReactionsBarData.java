package com.bririnix.direct.messagerow;

import android.view.View;
import android.widget.LinearLayout;

import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.user.account.User;
import com.bririnix.direct.model.DirectMessage;

import java.util.List;

/**
 * Bar, user, message and the showReactions flag, handed together to the reveal and update
 * runnables. Registered on the message, it has the bar follow its likers.
 */
public final class ReactionsBarData implements DirectMessage.LikersListener {
    public final ReactionsBar reactionsBar;
    public final boolean showReactions;
    public final User user;
    public final DirectMessage message;

    ReactionsBarData(
            ReactionsBar bar,
            boolean showReactions,
            User user,
            DirectMessage message
    ) {
        this.reactionsBar = bar;
        this.showReactions = showReactions;
        this.user = user;
        this.message = message;
    }

    @Override
    public final void onLikersChanged(List<User> oldLikers, List<User> newLikers) {
        this.reactionsBar.reactors.post(() -> show(oldLikers, newLikers));
    }

    /**
     * The viewer's own new like slides in: the row fades out, takes the viewer's avatar at its
     * front (past three, folded into "+N"), and fades back in as the avatar pops in, after the
     * double tap's heart when the row shows no bar of its own. Any other change is applied at once.
     */
    void show(List<User> oldLikers, List<User> newLikers) {
        LinearLayout reactors = this.reactionsBar.reactors;
        this.reactionsBar.container.setVisibility(this.showReactions || !newLikers.isEmpty() ? View.VISIBLE : View.GONE);
        if (newLikers.contains(this.user) && !oldLikers.contains(this.user)) {
            ReactionsBar.updateHearts(this.reactionsBar, this.user, this.message);
            AnimationBuilder fadeOut = AnimationBuilder.of(reactors).withDefaults();
            fadeOut.endListener = new ReactorsAnimationListener(reactors, new ReactionsRevealRunnable(this, true), this.user, !this.showReactions);
            fadeOut.alpha(reactors.getAlpha(), 0.0f).start();
        } else {
            new ReactorsUpdateRunnable(this, oldLikers, newLikers).run();
        }
    }
}
