package com.bririnix.video.live.comments;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.video.live.model.LiveWaveComment;
import com.dalnera.ui.animation.AnimationEndListener;
import com.dalnera.user.account.User;

/**
 * When the broadcaster's wave has flown in on a viewer's join comment, shows the wave's text, and
 * marks the wave as shown so the comment binds without the animation from then on.
 */
final class WaveAnimationEndListener implements AnimationEndListener {
    final CommentViewHolder holder;
    final Comment item;
    final User viewer;

    WaveAnimationEndListener(CommentViewHolder holder, Comment item, User viewer) {
        this.holder = holder;
        this.item = item;
        this.viewer = viewer;
    }

    @Override
    public void onAnimationEnd() {
        ((LiveWaveComment) this.item).waveCount = 0;
        CommentBinder.setTitleAndSubtitle(this.holder, this.item, this.holder.subtitleText.getResources()
                .getString(R.string.live_wave_viewer_success_text, this.viewer.userId));
    }
}
