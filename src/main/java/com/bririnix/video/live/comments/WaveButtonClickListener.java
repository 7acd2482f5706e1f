package com.bririnix.video.live.comments;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.video.live.model.LiveWaveComment;
import com.bririnix.video.live.ui.animation.LiveAnimations;
import com.bririnix.video.live.ui.comments.AbstractCommentsController;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.emoji.EmojiSetItem;

/**
 * The broadcaster's wave button on a viewer's join comment: sends the wave to that viewer through
 * the comments controller, then shows the row as waved (the button gone, the wave emoji and the
 * success text), as the binder does for a comment whose wave was sent; the wave flies in over the
 * viewer's picture and leaves again.
 */
final class WaveButtonClickListener implements View.OnClickListener {
    final View waveButton;
    final Comment item;
    final AbstractCommentsController controller;
    final CommentViewHolder holder;

    WaveButtonClickListener(View waveButton, Comment item, AbstractCommentsController controller, CommentViewHolder holder) {
        this.waveButton = waveButton;
        this.item = item;
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.waveButton.setOnClickListener(null);
        this.waveButton.setVisibility(View.GONE);
        ((LiveWaveComment) this.item).waveCount = 0;
        this.controller.onUserChanged(this.item.user);
        this.holder.emojiAnchorOverlayStub.getView().setUrl(EmojiSetItem.forUrl("\ud83d\udc4b"));
        this.holder.emojiAnchorOverlayStub.getView().setVisibility(View.VISIBLE);
        CommentBinder.setTitleAndSubtitle(this.holder, this.item, this.holder.subtitleText.getResources()
                .getString(R.string.live_wave_broadcaster_success_text, this.item.user.userId));
        // The wave flies in over the viewer's picture, then shakes and zooms away (CommentExitAnimator).
        CircularImageView overlay = this.holder.emojiOverlayStub.getView();
        overlay.setUrl(EmojiSetItem.forUrl("\ud83d\udc4b"));
        overlay.setVisibility(View.VISIBLE);
        AnimationBuilder flyIn = LiveAnimations.animateIn(overlay);
        flyIn.endListener = new CommentExitAnimator(this.holder, this.item);
        flyIn.start();
    }
}
