/*
 * Renders a direct-thread row that replies to a live broadcast, and opens the reel viewer when the
 * row is tapped. bindMessage shows the broadcast preview only while the broadcast exists and has
 * not expired. It shows the reply text only when that text is non-empty, and it sets a minimum
 * height on the sender line when both are hidden. onItemClicked first lets MessageOptionsHelper
 * dismiss an expired message, then wraps the single broadcast in a reel request and launches the
 * viewer with the reply's stored position.
 */
package com.bririnix.direct.messagerow;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.LiveVideoReply;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelRequest;
import com.bririnix.reels.tray.ReelViewerLauncher;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DirectLiveVideoReplyViewHolder extends ReelShareRow {
    public DirectLiveVideoReplyViewHolder(
            View view,
            DirectItemListener directFragment,
            UserSession session
    ) {
        super(view, directFragment, session);
        image.setEnableProgressBar(false);
    }

    @Override
    protected final void bind(ListItem item) {
        // The cast is unchecked, so any item other than a ThreadMessageItem throws
        // ClassCastException here.
        bindMessage((ThreadMessageItem) item);
    }

    @Override
    public final boolean onItemClicked(ThreadMessageItem messageItem) {
        // Starts as handled and is cleared only when the broadcast is missing or expired, so a
        // message that dismissIfExpired handled still returns true.
        boolean handled = true;
        if (!MessageOptionsHelper.dismissIfExpired(messageItem, this.fragment)) {
            LiveBroadcastItem broadcastItem = ((LiveVideoReply) messageItem.message.content).broadcast;
            if (broadcastItem != null && !broadcastItem.isExpired()) {
                DirectItemListener itemListener = this.fragment;
                LiveVideoReply lvr = (LiveVideoReply) messageItem.message.content;
                LiveBroadcastItem broadcast = lvr.broadcast;
                List broadcasts = new ArrayList<>();
                broadcasts.add(broadcast);
                // The request is keyed by the broadcast id joined with FeedSource.DIRECT, names
                // the broadcaster, and carries a one-element list holding this broadcast.
                ReelRequest request = new ReelRequest(broadcast.id + FeedSource.DIRECT, broadcast.broadcaster, broadcasts);
                CachedReel reel = ReelCache.getInstance(itemListener.directFragment.session).getReel(request);
                HashMap<String, Integer> positions = new HashMap<>();
                // Pairs this broadcast's id with the position stored on the reply; the viewer gets
                // it with start index 0 and a one-reel list.
                positions.put(lvr.broadcast.id, lvr.position);
                ReelViewerLauncher.openReelViewer(itemListener.directFragment.getActivity(), reel, Collections.singletonList(reel),
                        FeedSource.DIRECT, itemListener.directFragment.session, 0, positions);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    protected final void bindMessage(ThreadMessageItem messageItem) {
        bindAvatar(messageItem);

        LiveVideoReply lvr = (LiveVideoReply) messageItem.message.content;
        LiveBroadcastItem liveBroadcastItem = lvr.broadcast;
        // A null broadcast counts as expired, so it hides the preview instead of failing on the
        // calls below.
        boolean expired = liveBroadcastItem == null ||
                liveBroadcastItem.isExpired();

        if (expired) {
            image.setVisibility(View.GONE);
        } else {
            if (liveBroadcastItem.getPreviewUrl() != null) {
                image.setUrl(liveBroadcastItem.getPreviewUrl());
            } else {
                // With no preview URL the image is cleared and filled white, so a reused row keeps
                // no earlier picture.
                image.clear();
                image.setBackgroundColor(ContextCompat.getColor(
                        this.itemView.getContext(),
                        R.color.white));
            }

            image.setVisibility(View.VISIBLE);
        }

        if (!lvr.text.isEmpty()) {
            MessageText.bindText(
                    itemView.getContext(),
                    messageText,
                    lvr.text);
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }

        // With neither text nor preview, only the sender line is left, so it is kept at least as
        // tall as a small avatar; otherwise the minimum is reset to 0 because the holder is
        // reused.
        if (lvr.text.isEmpty() && expired) {
            senderInfo.setMinHeight(itemView
                    .getContext()
                    .getResources()
                    .getDimensionPixelOffset(R.dimen.avatar_size_small));
        } else {
            senderInfo.setMinHeight(0);
        }

        senderInfo.setText(getRecipientInfo());
    }

    /**
     * Protected so a subclass can supply a different caption; this one returns the fixed
     * recipient-info string.
     */
    protected SpannableString getRecipientInfo() {
        return new SpannableString(itemView
                .getContext()
                .getResources()
                .getString(R.string.direct_live_video_reply_recipient_info));
    }
}
