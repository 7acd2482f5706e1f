/*
 * Row for a direct message that replies to, mentions or reacts to a story. It shows the story
 * thumbnail unless the story has expired, then the reply text or the reaction emoji, then an info
 * line whose wording depends on the activity type and the reel type. Subclasses override
 * buildInfoText and getLayoutResId to give the other side's wording and layout while reusing
 * bindMessage. Depending on an experiment flag, a tap either opens the story in the reel viewer
 * through the thread fragment's reel presenter, or opens the media directly. The two padding sizes
 * live in static fields that every constructor rereads from resources.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.ActivityType;
import com.bririnix.direct.model.DirectMention;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.ui.DirectReelPresenter;
import com.bririnix.direct.ui.StoryLoadListener;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelStoryType;
import com.bririnix.reels.model.UserReelSource;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.dalnera.common.ui.text.TightTextView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.emoji.EmojiSetItem;
import com.dalnera.ui.widget.dashededgeframelayout.DashedEdgeFrameLayout;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.account.User;

public class ReelShareRow extends DirectMessageViewHolder {
    /**
     * Top and bottom padding of the info line when the thumbnail is hidden. It is shared by all
     * rows.
     */
    private static int paddingVertical;
    /**
     * Bottom padding between the info line and a visible thumbnail.
     */
    private static int thumbnailSpacing;
    protected final TightTextView messageText;
    protected final DashedEdgeFrameLayout shareContainer;
    protected final TextView senderInfo;
    protected final IgProgressImageView image;
    /**
     * Null until a reaction is first shown, so the stub is inflated at most once per row.
     */
    private ConstrainedImageView reactionImage;
    protected final ViewStub reactionStub;
    protected final LazyView<GradientSpinner> spinnerStub;

    public ReelShareRow(View view, DirectItemListener directItemListener, UserSession userSession) {
        super(view, directItemListener, userSession);
        this.shareContainer = (DashedEdgeFrameLayout) view.findViewById(R.id.reel_share_container);
        this.senderInfo = (TextView) view.findViewById(R.id.sender_info);
        this.image = (IgProgressImageView) view.findViewById(R.id.image);
        this.image.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.spinnerStub = new LazyView<>((ViewStub) view.findViewById(R.id.gradient_spinner_stub));
        this.messageText = (TightTextView) view.findViewById(R.id.message);
        GB.ChatBubbleColor2(this.messageText);
        // Enables the dashed edge on the first side only; subclasses change this after super
        // returns.
        this.shareContainer.setDashedEdges(true, false, false, false);
        this.reactionStub = (ViewStub) view.findViewById(R.id.placeholder_reel_reaction);
        Resources resources = this.itemView.getContext().getResources();
        paddingVertical = resources.getDimensionPixelOffset(R.dimen.direct_reel_share_padding_vertical);
        thumbnailSpacing = resources.getDimensionPixelOffset(R.dimen.direct_reel_share_sender_info_thumbnail_spacing);
    }

    /**
     * Recipient wording. A mention uses the branded-content string when the mention has a sponsor.
     * A reaction uses its text only while either story reaction flag is on. With both flags off,
     * and for any other type, the wording falls back to highlight or plain share by reelType.
     * reelType is compared with equals, so it must not be null here.
     */
    protected SpannableString buildInfoText(DirectMention directMention) {
        switch (directMention.type) {
            case MENTION:
                return new SpannableString(this.itemView.getContext().getResources().getString(directMention.getSponsorUsername() != null ? R.string.direct_reel_mention_recipient_info_brand_content : R.string.direct_reel_mention_recipient_info));
            case REACTION:
                if (AccessExperiments.storyReactionsEnabled.get().booleanValue() || AccessExperiments.storyReactionsProducerHoldoutEnabled.get().booleanValue()) {
                    return new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_reel_reaction_recipient_info, directMention.text));
                }
                break;
        }
        if (directMention.reelType.equals(ReelStoryType.HIGHLIGHT)) {
            String string = this.itemView.getContext().getResources().getString(R.string.direct_reel_reply_receiver_highlight_info);
            return new SpannableString(string);
        }
        String recipientInfo = this.itemView.getContext().getResources().getString(R.string.direct_reel_share_recipient_info);
        return new SpannableString(recipientInfo);
    }

    @Override
    protected void bind(ListItem listItem) {
        bindMessage((ThreadMessageItem) listItem);
    }

    @Override
    public boolean onItemClicked(ThreadMessageItem threadMessageItem) {
        boolean handled = true;
        if (!MessageOptionsHelper.dismissIfExpired(threadMessageItem, this.fragment)) {
            DirectMessage directMessage = threadMessageItem.message;
            DirectMention directMention = (DirectMention) directMessage.content;
            FeedItem feedItem = directMention.media;
            if (AccessExperiments.directReelViewerForReplies.get().booleanValue()) {
                handled = openReel(feedItem, directMention.reelType, feedItem.getUser().pk);
            } else if (!feedItem.isExpired()) {
                this.fragment.openMedia(directMessage, this.image);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Returns false when there is no item, or when the item has expired and is not a highlight;
     * expired highlights are still opened. Otherwise it shows the spinner, pauses the thread's
     * view controller and returns true. This holds even when a load is already running, in which
     * case no second load starts.
     */
    protected final boolean openReel(FeedItem feedItem, ReelStoryType reelStoryType, String reelId) {
        if (feedItem == null) {
            return false;
        }
        if (feedItem.isExpired() && reelStoryType != ReelStoryType.HIGHLIGHT) {
            return false;
        }
        GradientSpinner spinner = this.spinnerStub.getView();
        spinner.setState(1);
        DirectItemListener listener = this.fragment;
        IgProgressImageView progressImageView = this.image;
        listener.threadFragment.viewController.pause();
        DirectReelPresenter presenter = listener.threadFragment.reelPresenter;
        // Only start loading the reel when no load is already running
        if (presenter.stateListener == null || !presenter.stateListener.active) {
            User user = feedItem.getUser();
            String pk = user.pk;
            // reelId is the reel id. The last argument tells whether the story author is the
            // signed-in user.
            CachedReel reel = ReelCache.getInstance(presenter.session).getReel(reelId, new UserReelSource(user), presenter.session.userId.equals(pk));
            // The started ReelAvatarBinder's result is stored as stateListener, and while it is
            // active, later taps skip this block. The spinner and the image view go to
            // StoryLoadListener so it can update them during loading.
            presenter.stateListener = new ReelAvatarBinder(presenter.fragment.getContext(), presenter.reelManager, reel, presenter.session, new StoryLoadListener(presenter, spinner, reel, feedItem, progressImageView), "").start();
        }
        return true;
    }

    /**
     * bindCommon runs first for the setup shared by all rows. Then come the thumbnail, the message
     * text, the reaction emoji, and the info line's minimum height, padding and text, in that
     * order. Each step sets its views in both directions (visible or hidden, a minimum height or
     * zero), so a reused row carries nothing over from an earlier message.
     */
    protected void bindMessage(ThreadMessageItem threadMessageItem) {
        boolean tallSenderInfo = true;
        bindCommon(threadMessageItem);
        DirectMessage directMessage = threadMessageItem.message;
        DirectMention directMention = (DirectMention) directMessage.content;
        FeedItem feedItem = directMention.media;
        // An expired story has no thumbnail to load, so the image is hidden rather than given a
        // URL.
        if (feedItem.isExpired()) {
            this.image.setVisibility(View.GONE);
        } else {
            IgProgressImageView igProgressImageView = this.image;
            igProgressImageView.setUrl(feedItem.getThumbnail(this.itemView.getContext()).url);
            this.image.setVisibility(View.VISIBLE);
        }
        boolean isMention = directMention.type == ActivityType.MENTION;
        // A reaction counts only while either story reaction flag is on. With both flags off it is
        // treated as a plain reply, and its text is shown.
        boolean isReaction = directMention.type == ActivityType.REACTION && (AccessExperiments.storyReactionsEnabled.get().booleanValue() || AccessExperiments.storyReactionsProducerHoldoutEnabled.get().booleanValue());
        if (!isMention && !isReaction) {
            Context context = this.itemView.getContext();
            TightTextView tightTextView = this.messageText;
            MessageText.setMessageText(context, tightTextView, directMention.text);
            GB.ChatStoryReply(tightTextView);
            this.messageText.setVisibility(View.VISIBLE);
        } else {
            this.messageText.setVisibility(View.GONE);
        }
        // The emoji image appears only for a counted reaction on an unexpired story. The stub is
        // inflated on first use, and the view is then looked up inside the share container.
        if (!isReaction || feedItem.isExpired()) {
            if (this.reactionImage != null) {
                this.reactionImage.setVisibility(View.GONE);
            }
        } else {
            if (this.reactionImage == null) {
                this.reactionStub.inflate();
                this.reactionImage = (ConstrainedImageView) this.shareContainer.findViewById(R.id.reel_reaction);
            }
            this.reactionImage.setUrl(EmojiSetItem.forUrl(directMention.text));
            this.reactionImage.setVisibility(View.VISIBLE);
        }
        // Only a mention whose story has expired gets the small-avatar minimum height. For
        // example, a mention of a live story leaves the minimum at 0.
        if (!isMention || !feedItem.isExpired()) {
            tallSenderInfo = false;
        }
        if (tallSenderInfo) {
            this.senderInfo.setMinHeight(this.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_size_small));
        } else {
            this.senderInfo.setMinHeight(0);
        }
        // With the thumbnail hidden, the info line gets equal top and bottom padding. With the
        // thumbnail shown, it gets no top padding and thumbnailSpacing below. Start and end
        // padding are kept in both cases.
        if (feedItem.isExpired()) {
            ViewCompat.setPaddingRelative(this.senderInfo, ViewCompat.getPaddingStart(this.senderInfo), paddingVertical, ViewCompat.getPaddingEnd(this.senderInfo), paddingVertical);
        } else {
            ViewCompat.setPaddingRelative(this.senderInfo, ViewCompat.getPaddingStart(this.senderInfo), 0, ViewCompat.getPaddingEnd(this.senderInfo), thumbnailSpacing);
        }
        TextView textView = this.senderInfo;
        textView.setText(buildInfoText(directMention));
        GB.ChatDateColor(textView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_content_reel_response;
    }
}
