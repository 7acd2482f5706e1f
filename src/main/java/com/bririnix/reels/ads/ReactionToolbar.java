/*
 * Builds the reaction picker: it inflates the toolbar and balloon views from their view stubs,
 * then fills the toolbar with two rows of image buttons, one per Reaction in declaration order.
 * Each button's ReactionClickListener uses the fragment stored here to send the reply.
 */
package com.bririnix.reels.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.ui.BalloonsView;
import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;
import com.dalnera.ui.emoji.EmojiSetItem;

public final class ReactionToolbar {
    public boolean visible = true;
    public LinearLayout toolbar;
    public Context context;
    public BalloonsView balloonsView;
    /**
     * Read by each ReactionClickListener; when it is null, taps send nothing.
     */
    ReelViewerFragment fragment;

    public ReactionToolbar(View reelLiveTagsContainer, ReelViewerFragment reelViewerFragment) {
        // A ViewStub can be inflated only once, so a second call on the same container does not
        // get a ViewStub back here.
        this.toolbar = (LinearLayout) ((ViewStub) reelLiveTagsContainer.findViewById(R.id.reel_reaction_toolbar_viewstub)).inflate();
        this.context = this.toolbar.getContext();
        this.balloonsView = (BalloonsView) ((ViewStub) reelLiveTagsContainer.findViewById(R.id.reel_reaction_balloons_viewstub)).inflate();
        this.balloonsView.setVisibility(View.VISIBLE);
        this.fragment = reelViewerFragment;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        Reaction[] values = Reaction.values();
        // With the eight reactions this is 4; only 2 times half the count are placed, so an odd
        // count would leave the last one without a button.
        int halfValuesLength = values.length / 2;
        // Two rows, each holding half of the reactions
        for (int reactionIndex = 0; reactionIndex < 2; reactionIndex++) {
            LinearLayout reactionBar = new LinearLayout(this.context);
            reactionBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int singleReactionIndex = 0; singleReactionIndex < halfValuesLength; singleReactionIndex++) {
                // Row 0 takes indexes 0 to 3, and row 1 takes indexes 4 to 7.
                Reaction reaction = values[(reactionIndex * halfValuesLength) + singleReactionIndex];
                // Inflated with the row as parent so it gets that row's layout params, but not
                // attached; addView below attaches it.
                ConstrainedImageView reactionButton = (ConstrainedImageView) layoutInflater.inflate(R.layout.reel_reaction, reactionBar, false);
                // The reaction's imageUrl string is handed to EmojiSetItem.forUrl to load the
                // button image.
                reactionButton.setUrl(EmojiSetItem.forUrl(reaction.imageUrl));
                reactionButton.setOnClickListener(new ReactionClickListener(this,
                        reaction));
                reactionBar.addView(reactionButton);
            }
            this.toolbar.addView(reactionBar);
        }
    }
}
