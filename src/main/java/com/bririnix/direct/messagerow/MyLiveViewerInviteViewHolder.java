/*
 * Live viewer invite row variant with its own layout, a context container with a single dashed
 * edge, and invite text chosen from the broadcast state.
 */
package com.bririnix.direct.messagerow;

import android.text.SpannableString;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.dalnera.service.session.UserSession;

public final class MyLiveViewerInviteViewHolder extends LiveViewerInviteViewHolder
{
    @Override
    protected final SpannableString buildInviteInfo(final LiveBroadcastItem liveBroadcastItem) {
        // The broadcaster's username appears only for a broadcast that exists and has not ended; a
        // null or ended broadcast gets the text with no author name.
        if (liveBroadcastItem != null && !liveBroadcastItem.status.isEnded()) {
            return new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_live_viewer_invite_sender_info, new Object[] { liveBroadcastItem.broadcaster.username }));
        }
        return new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_live_viewer_invite_sender_info_no_author_name));
    }
    
    @Override
    protected final int getLayoutResId() {
        return R.layout.my_message_content_live_viewer_invite;
    }
    
    public MyLiveViewerInviteViewHolder(final View view, final DirectItemListener directItemListener, final UserSession userSession) {
        super(view, directItemListener, userSession);
        // Of the four dashed-edge flags, only the third is set.
        super.messageContextContainer.setDashedEdges(false, false, true, false);
    }
}
