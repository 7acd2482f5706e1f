/*
 * Sends the tapped reaction as a reply to the story on screen and, when the fragment has a
 * reaction toolbar, plays the balloon animation for it. The work is bracketed by two Logger calls,
 * and the token returned by the first is passed to the second.
 */
package com.bririnix.reels.ads;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.fragment.ReplyMessage;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.ui.emoji.EmojiSetItem;

public final class ReactionClickListener implements View.OnClickListener {
    final Reaction reaction;
    final ReactionToolbar toolbar;

    public ReactionClickListener(ReactionToolbar toolbar, Reaction reaction) {
        this.toolbar = toolbar;
        this.reaction = reaction;
    }

    @Override
    public final void onClick(View v) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 499589859);
        // Without a fragment, a tap only logs.
        if(this.toolbar.fragment != null) {
            ReelViewerFragment fragment = this.toolbar.fragment;
            String imageUrl = this.reaction.imageUrl;
            String label = this.reaction.label;
            fragment.reactionSent = true;
            // The reply carries the reaction's imageUrl and label and goes to the fragment's
            // current story item.
            ReelViewerFragment.sendReplyMessage(fragment, ReelViewerFragment.currentStoryItem(fragment), new ReplyMessage(imageUrl, label), fragment.currentItem);
            // Balloons run on the fragment's own toolbar reference, which can differ from the
            // toolbar this listener was created with; the fragment is made the animation listener
            // before the image loads.
            if(fragment.multiAuthorHelper != null) {
                ReactionToolbar reactionToolbar = fragment.multiAuthorHelper;
                reactionToolbar.balloonsView.animationListener = fragment;
                reactionToolbar.balloonsView.loadImage(EmojiSetItem.forUrl(imageUrl));
            }
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1163350743, traceToken);
    }
}
