/*
 * Binds and handles taps on a direct-message row that invites the reader to watch a live
 * broadcast. bind first resets every view an earlier item may have used, then picks one of two
 * layouts. The first is a placeholder title and body, used when there is no broadcast but there is
 * text. The second is the sender line, plus a preview with the broadcaster's picture, name and
 * viewer count when someone else is live. bind also records fallbackText, a mention name from the
 * placeholder. When it is set, a tap opens that profile; otherwise a tap on a playable, unended
 * broadcast logs an event and opens the reel viewer.
 */
package com.bririnix.direct.messagerow;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.fragment.thread.ThreadFragment;
import com.bririnix.direct.model.LiveViewerInviteContent;
import com.bririnix.feed.ui.text.SpanApplier;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.tray.ReelViewerLauncher;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.dashededgeframelayout.DashedEdgeFrameLayout;
import com.dalnera.user.account.User;
import com.dalnera.util.format.CompactNumberFormatter;

import java.util.Collections;

public class LiveViewerInviteViewHolder extends DirectMessageViewHolder {
    private final ViewStub placeholderTitleStub;
    private final TextView messageText;
    private final View previewContainer;
    private final TextView senderInfo;
    private final IgProgressImageView previewImage;
    private final View rootView;
    private final ViewStub placeholderMessageStub;
    protected final DashedEdgeFrameLayout messageContextContainer;
    private final View liveLabelRow;
    private final View liveViewCountContainer;
    private final CircularImageView viewerProfilePicture;
    private final TextView viewerUsername;
    private final TextView liveViewCount;
    private final User currentUser;
    /**
     * Mention name taken from the placeholder texts during bind; it stays null when the
     * placeholder layout is not used, which sends taps to the broadcast path.
     */
    private String fallbackText;
    /**
     * Placeholder views start null and are set only after their stubs are inflated the first time
     * the placeholder layout is bound.
     */
    private TextView placeholderTitle;
    private TextView placeholderMessage;

    public LiveViewerInviteViewHolder(View view, DirectItemListener directItemListener, UserSession userSession) {
        super(view, directItemListener, userSession);
        this.rootView = view;
        this.placeholderTitleStub = (ViewStub) view.findViewById(R.id.placeholder_title_stub);
        this.placeholderMessageStub = (ViewStub) view.findViewById(R.id.placeholder_message_stub);
        this.messageContextContainer = (DashedEdgeFrameLayout) view.findViewById(R.id.message_context_container);
        // Only the first of the four edge flags is set, so the dashed border is drawn on a single
        // side of the context container.
        this.messageContextContainer.setDashedEdges(true, false, false, false);
        this.messageText = (TextView) view.findViewById(R.id.message);
        this.previewContainer = view.findViewById(R.id.preview_container);
        this.senderInfo = (TextView) view.findViewById(R.id.sender_info);
        this.liveLabelRow = view.findViewById(R.id.iglive_label_row_layout);
        this.liveViewCount = (TextView) view.findViewById(R.id.iglive_view_count);
        this.liveViewCountContainer = view.findViewById(R.id.iglive_view_count_container);
        this.viewerUsername = (TextView) view.findViewById(R.id.reel_viewer_username);
        this.viewerProfilePicture = (CircularImageView) view.findViewById(R.id.reel_viewer_profile_picture);
        this.previewImage = (IgProgressImageView) view.findViewById(R.id.preview_image);
        // The preview is cropped to fill its frame and loads without a progress bar.
        this.previewImage.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.previewImage.setEnableProgressBar(false);
        // Compared with the broadcaster in bind, so the preview is not shown to the person who is
        // broadcasting.
        this.currentUser = userSession.user;
    }

    @Override
    public final boolean onItemClicked(ThreadMessageItem threadMessageItem) {
        // When the helper reports the message expired, the tap counts as handled.
        if (MessageOptionsHelper.dismissIfExpired(threadMessageItem, this.fragment)) {
            return true;
        }
        // A mention name found in the placeholder wins over the broadcast: the tap opens that
        // user's profile.
        if (!TextUtils.isEmpty(this.fallbackText)) {
            this.fragment.openUserProfile(this.fallbackText);
        } else {
            LiveBroadcastItem liveBroadcastItem = ((LiveViewerInviteContent) threadMessageItem.message.content).broadcast;
            // Returning false leaves the tap unhandled when there is no broadcast, no playback
            // URL, or the broadcast has ended.
            if (liveBroadcastItem == null || liveBroadcastItem.getPlaybackUrl() == null || liveBroadcastItem.status.isEnded()) {
                return false;
            }
            ThreadFragment threadFragment = this.fragment.threadFragment;
            String mediaId = liveBroadcastItem.mediaId;
            String authorId = liveBroadcastItem.broadcaster.id;
            String itemId = threadMessageItem.message.itemId;
            // The tap event carries the broadcaster id, media id and message item id under the
            // a_pk, m_pk and i_pk keys.
            AnalyticsEvent event = AnalyticsEvent.create("ig_live_viewer_invite_tap", threadFragment).addString("a_pk", authorId).addString("m_pk", mediaId).addString("i_pk", itemId);
            AnalyticsLogger.getInstance().log(event);
            // The reel comes from the session's reel cache and is opened as the only entry in the
            // viewer's list, starting at index 0.
            Reel reel = ReelCache.getInstance(threadFragment.userSession).getReel(liveBroadcastItem);
            ReelViewerLauncher.openReelViewer(threadFragment.getActivity(), reel, Collections.singletonList(reel), FeedSource.DIRECT, threadFragment.userSession, 0, null);
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_content_live_viewer_invite;
    }

    @Override
    protected final void bind(ListItem listItem) {
        // Starts true and is cleared when the broadcast is missing or ended; it decides whether
        // the preview appears and what minimum height the sender line gets.
        boolean isLive = true;
        ThreadMessageItem threadMessageItem = (ThreadMessageItem) listItem;
        // Every view is reset first because the holder is reused across rows; otherwise a preview,
        // placeholder or viewer count from an earlier item would stay visible.
        this.senderInfo.setVisibility(View.GONE);
        this.previewContainer.setVisibility(View.GONE);
        if (this.placeholderTitle != null) {
            this.placeholderTitle.setVisibility(View.GONE);
        }
        if (this.placeholderMessage != null) {
            this.placeholderMessage.setVisibility(View.GONE);
        }
        this.previewImage.reset();
        this.messageText.setVisibility(View.GONE);
        this.liveLabelRow.setVisibility(View.GONE);
        this.liveViewCountContainer.setVisibility(View.GONE);
        this.viewerProfilePicture.clear();
        this.viewerUsername.setText("");
        this.liveViewCount.setText("");
        // Cleared on each bind so an old mention name cannot redirect taps on a row that now shows
        // a broadcast.
        this.fallbackText = null;
        bindAvatar(threadMessageItem);
        LiveViewerInviteContent liveViewerInviteContent = (LiveViewerInviteContent) threadMessageItem.message.content;
        String placeholderBody = liveViewerInviteContent.body;
        String placeholderTitleText = liveViewerInviteContent.title;
        LiveBroadcastItem liveBroadcastItem = liveViewerInviteContent.broadcast;
        if (liveBroadcastItem == null || liveBroadcastItem.status.isEnded()) {
            isLive = false;
        }
        // The placeholder layout is used only when there is no broadcast and the title or the body
        // is non-null; a missing half becomes an empty string.
        if (liveBroadcastItem == null && (placeholderBody != null || placeholderTitleText != null)) {
            // Both stubs are inflated together the first time, so a non-null placeholderTitle
            // means placeholderMessage exists too; a ViewStub can be inflated only once.
            if (this.placeholderTitle == null) {
                this.placeholderTitleStub.inflate();
                this.placeholderMessageStub.inflate();
                this.placeholderTitle = (TextView) this.rootView.findViewById(R.id.placeholder_title);
                this.placeholderMessage = (TextView) this.rootView.findViewById(R.id.placeholder_message);
            }
            TextView textView = this.placeholderTitle;
            SpanApplier spanApplier = new SpanApplier(new SpannableStringBuilder(placeholderTitleText == null ? "" : placeholderTitleText));
            spanApplier.mentionListener = this.fragment;
            spanApplier.mentionsEnabled = true;
            textView.setText(spanApplier.build());
            this.placeholderTitle.setVisibility(View.VISIBLE);
            textView = this.placeholderMessage;
            spanApplier = new SpanApplier(new SpannableStringBuilder(placeholderBody == null ? "" : placeholderBody));
            spanApplier.mentionListener = this.fragment;
            spanApplier.mentionsEnabled = true;
            textView.setText(spanApplier.build());
            this.placeholderMessage.setVisibility(View.VISIBLE);
            // The title is searched first, and the body only if the title gives no mention name;
            // with a mention in both, the title's is used.
            this.fallbackText = MessageText.extractMentionName(this.placeholderTitle.getText().toString());
            if (this.fallbackText == null) {
                this.fallbackText = MessageText.extractMentionName(this.placeholderMessage.getText().toString());
            }
        } else {
            // Reached with a broadcast, or with no broadcast and no placeholder text; in that
            // second case isLive is false, so only the sender line is shown.
            if (isLive && !this.currentUser.equals(liveBroadcastItem.broadcaster)) {
                if (liveBroadcastItem.getCoverImageUrl() != null) {
                    this.previewImage.setUrl(liveBroadcastItem.getCoverImageUrl());
                } else {
                    this.previewImage.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), com.gb.atnfas.R.color.black));
                }
                this.previewContainer.setVisibility(View.VISIBLE);
                this.liveLabelRow.setVisibility(View.VISIBLE);
                this.viewerProfilePicture.setUrl(liveBroadcastItem.broadcaster.profilePicUrl);
                this.viewerUsername.setText(liveBroadcastItem.broadcaster.username);
                // The viewer count stays hidden at zero or below; otherwise CompactNumberFormatter
                // gives its short form.
                if (liveBroadcastItem.viewerCount > 0) {
                    this.liveViewCountContainer.setVisibility(View.VISIBLE);
                    this.liveViewCount.setText(CompactNumberFormatter.formatShortCount(Integer.valueOf(liveBroadcastItem.viewerCount)));
                }
            }
            // The sender line is always set in this branch; a missing or ended broadcast gets the
            // version without a name.
            this.senderInfo.setText(buildInviteInfo(liveBroadcastItem));
            this.senderInfo.setVisibility(View.VISIBLE);
        }
        // Message text is bound and shown only when non-empty; bind hid it earlier for the empty
        // case.
        if (!liveViewerInviteContent.text.isEmpty()) {
            MessageText.bindText(this.itemView.getContext(), this.messageText, liveViewerInviteContent.text);
            this.messageText.setVisibility(View.VISIBLE);
        }
        // With neither message text nor a live broadcast, the sender line gets the small avatar
        // size as its minimum height; otherwise the minimum goes back to 0 so a reused holder does
        // not keep the larger value.
        if (liveViewerInviteContent.text.isEmpty() && !isLive) {
            this.senderInfo.setMinHeight(this.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_size_small));
        } else {
            this.senderInfo.setMinHeight(0);
        }
    }

    /**
     * Returns the sender line: the string with the broadcaster's username when the broadcast
     * exists and has not ended, otherwise the string without an author name.
     */
    protected SpannableString buildInviteInfo(LiveBroadcastItem liveBroadcastItem) {
        if (liveBroadcastItem == null || liveBroadcastItem.status.isEnded()) {
            return new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_live_viewer_invite_recipient_info_no_author_name));
        }
        return new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_live_viewer_invite_recipient_info, new Object[]{liveBroadcastItem.broadcaster.username}));
    }
}
