/*
 * Sender-side variant of the story reply row. It reuses ReelShareRow's binding but supplies its
 * own layout, draws the dashed edge on the third side instead of the first, and words the info
 * line from the sender's point of view. The parent's bindMessage calls buildInfoText, so only the
 * wording and the layout change.
 */
package com.bririnix.direct.messagerow;

import android.text.SpannableString;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.DirectMention;
import com.bririnix.reels.model.ReelStoryType;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

public final class MyReelResponseContent extends ReelShareRow {
    public MyReelResponseContent(View view, DirectItemListener directItemListener, UserSession userSession) {
        super(view, directItemListener, userSession);
        // Replaces the setting from the parent constructor, which enabled only the first edge.
        this.shareContainer.setDashedEdges(false ,false ,true, false);
    }

    @Override
    protected final SpannableString buildInfoText(DirectMention directMention) {
        switch (directMention.type) {
            case MENTION:
                return directMention.getSponsorUsername() != null ? new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_reel_mention_sender_info_branded_content, directMention.getSponsorUsername())) : new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_reel_mention_sender_info, directMention.getMentionedUsername()));
            case REACTION:
                if (AccessExperiments.storyReactionsEnabled.get().booleanValue() || AccessExperiments.storyReactionsProducerHoldoutEnabled.get().booleanValue()) {
                    String string = this.itemView.getContext().getResources().getString(R.string.direct_reel_reaction_sender_info, directMention.text);
                    return new SpannableString(string);
                }
                break;
        }
        if (directMention.reelType.equals(ReelStoryType.HIGHLIGHT)) {
            String string2 = this.itemView.getContext().getResources().getString(R.string.direct_reel_reply_sender_highlight_info);
            return new SpannableString(string2);
        }
        String string3 = this.itemView.getContext().getResources().getString(R.string.direct_reel_share_sender_info);
        return new SpannableString(string3);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.my_message_content_reel_response;
    }
}
