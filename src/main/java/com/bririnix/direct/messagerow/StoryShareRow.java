/*
 * Sender-side row for a shared story. It keeps StoryShareViewHolder's binding but draws the dashed
 * edge on the third side and supplies sender wording for the info line.
 */
package com.bririnix.direct.messagerow;

import android.text.SpannableString;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.DirectSummary;
import com.bririnix.reels.model.ReelStoryType;
import com.dalnera.service.session.UserSession;

public final class StoryShareRow extends StoryShareViewHolder {
    public StoryShareRow(View view, DirectItemListener directItemListener, UserSession userSession) {
        super(view, directItemListener, userSession);
        this.shareContainer.setDashedEdges(false,false,  true, false);
    }

    @Override
    protected final SpannableString buildRecipientInfo(DirectSummary directSummary) {
        return (directSummary.media == null || directSummary.media.isExpired()) ? (directSummary.media == null || directSummary.reelType != ReelStoryType.HIGHLIGHT) ? new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_story_share_sender_info_no_author_name)) : new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_story_highlight_share_sender_info, directSummary.media.getUser().userId)) : new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_story_share_sender_info, directSummary.media.getUser().userId));
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.my_message_content_reel_response;
    }
}
