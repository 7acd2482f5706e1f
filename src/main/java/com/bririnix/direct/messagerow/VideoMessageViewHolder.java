/*
 * Binds a row for a shared feed post and lets a tap either play its video in place or open the
 * post. bind stores the row and its adapter position, then shows the author, the caption and the
 * image at the post's aspect ratio. It sets thumbnail visibility, the video icon and the indicator
 * from whether the VideoPlaybackController is playing this message. Gated posts register a bitmap
 * callback that brings up the gating cover once the image loads. A video tap hands this holder
 * itself to startPlayback, and recycle clears rowModel, so getMedia returns null afterwards.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.player.VideoPlaybackController;
import com.bririnix.feed.autoplay.indicator.IndicatorState;
import com.bririnix.feed.autoplay.model.FeedMediaKind;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ZeroRatingPlayButton;
import com.bririnix.feed.ui.header.ZeroRatingPlayButtonBinder;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.video.common.AutoplayPolicy;
import com.bririnix.zerorating.config.ExperimentGate;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.ui.mediaactions.VideoIconState;
import com.dalnera.user.account.User;

/**
 * Row for a shared feed post: the author, the post's image (or its video, played in place by the
 * thread's {@link VideoPlaybackController}), a gating cover when the post is gated, and the caption.
 */
public class VideoMessageViewHolder extends DirectMessageViewHolder {
    public final VideoPlaybackController playbackController;
    public final MediaFrameLayout mediaContainer;
    public final IgProgressImageView imageView;
    public final MediaActionsView mediaView;
    public final LazyView<View> gatingOverlay;
    private final View indicator;
    private final CircularImageView authorAvatar;
    private final TextView authorName;
    private final TextView captionView;
    private final ZeroRatingPlayButton zeroRatingPlayButton;
    private final ReactionsBar reactionsBar;
    private final UserSession session;
    /** The bound row, and its adapter position (the player's position argument). */
    public ThreadMessageItem rowModel;
    public int position;

    public VideoMessageViewHolder(View view, DirectItemListener directItemListener, VideoPlaybackController videoPlaybackController, UserSession userSession) {
        super(view, directItemListener, userSession);
        this.playbackController = videoPlaybackController;
        this.session = userSession;
        this.mediaContainer = (MediaFrameLayout) view.findViewById(R.id.media_container);
        this.imageView = (IgProgressImageView) view.findViewById(R.id.image);
        this.mediaView = (MediaActionsView) view.findViewById(R.id.media_actions);
        this.indicator = view.findViewById(R.id.video_indicator);
        this.authorAvatar = (CircularImageView) view.findViewById(R.id.avatar);
        this.authorName = (TextView) view.findViewById(R.id.username);
        this.captionView = (TextView) view.findViewById(R.id.caption);
        this.gatingOverlay = new LazyView<>((ViewStub) view.findViewById(R.id.gated_content_stub));
        this.zeroRatingPlayButton = new ZeroRatingPlayButton((ViewStub) view.findViewById(R.id.zero_rating_video_play_button_stub));
        this.reactionsBar = new ReactionsBar(new LazyView<>((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)), this.fragment, userSession.user);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_content_media_share;
    }

    @Override
    protected void bind(ListItem listItem) {
        this.rowModel = (ThreadMessageItem) listItem;
        // rowModel is set first because getMedia reads it; the adapter position is captured at
        // bind time.
        this.position = getAdapterPosition();
        DirectMessage message = this.rowModel.message;
        bindAvatar(this.rowModel);
        FeedItem feedItem = getMedia();
        // The cover and its bitmap callback are cleared first so a reused row never shows a
        // previous post's gating; the callback is keyed by the stub's id and added back below only
        // for gated posts.
        this.gatingOverlay.setVisibility(View.GONE);
        this.imageView.bitmapCallbacks.remove(R.id.gated_content_stub);
        if (feedItem == null) {
            // Without a feed item only the image is reset, and the rest of the bind is skipped.
            this.imageView.reset();
            return;
        }
        User author = feedItem.getUser();
        if (author != null) {
            this.authorAvatar.setUrl(author.profilePicUrl);
            this.authorName.setText(author.username);
        }
        // A post without a caption gets null text.
        this.captionView.setText(feedItem.getCaption() != null ? feedItem.getCaption().text : null);
        float aspectRatio = feedItem.getAspectRatio();
        // The same ratio goes to the container and the image so both take the post's shape.
        this.mediaContainer.aspectRatio = aspectRatio;
        this.imageView.setAspectRatio(aspectRatio);
        // A gated post shows its cover once the image is there.
        if (feedItem.gatingInfo != null) {
            this.imageView.bitmapCallbacks.put(R.id.gated_content_stub, new GatedContentCallback(this, feedItem));
        }
        this.imageView.setUrl(feedItem.getBestImage(this.itemView.getContext()).url);
        boolean isVideo = feedItem.mediaType == MediaType.VIDEO;
        // There are three outcomes. A playing video hides the thumbnail (INVISIBLE keeps its
        // space) and shows no icon or indicator. A video that is not playing shows the thumbnail
        // and the play icon, plus the indicator only when autoplay is off. A photo shows the
        // thumbnail with neither.
        boolean playing = isVideo && this.playbackController.isPlaying(message);
        setOverlayVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        setIconState(isVideo && !playing ? VideoIconState.PLAY : VideoIconState.NONE);
        setIndicatorState(isVideo && !playing && !AutoplayPolicy.isAutoplayEnabled(this.session) ? IndicatorState.VISIBLE : IndicatorState.HIDDEN);
        if (isVideo) {
            // The zero-rating play button is bound only for videos, with a retry callback built on
            // this message.
            ZeroRatingPlayButtonBinder.bindZeroRating(this.zeroRatingPlayButton, this.session, new PreviewRetryCallback(this, message), ExperimentGate.isEnabled(this.session), false, FeedMediaKind.VIDEO);
        }
        ReactionsBar.bindReactions(this.reactionsBar, message, this.session.user, true, false);
    }

    /** The shared post, or null when the message holds no feed item. */
    public final FeedItem getMedia() {
        // Returns null when nothing is bound (including after recycle) or when the content is not
        // a FeedItem.
        if (this.rowModel == null || !(this.rowModel.message.content instanceof FeedItem)) {
            return null;
        }
        return (FeedItem) this.rowModel.message.content;
    }

    public final FeedItem getFeedItem() {
        return getMedia();
    }

    /** A tap on a video starts it in place; any other tap opens the post. */
    @Override
    public boolean onItemClicked(ThreadMessageItem threadMessageItem) {
        if (super.onItemClicked(threadMessageItem)) {
            return true;
        }
        FeedItem feedItem = getMedia();
        // A video that is not already playing starts in place; a playing video or a photo opens
        // the post instead. Once super has not handled the tap, the tap is always consumed, even
        // with no post.
        if (feedItem != null && feedItem.mediaType == MediaType.VIDEO && !this.playbackController.isPlaying(threadMessageItem.message)) {
            this.playbackController.startPlayback(this);
        } else if (feedItem != null) {
            this.fragment.openPost(feedItem);
        }
        return true;
    }

    public final void setIconState(int videoIconState) {
        this.mediaView.setVideoIconState(videoIconState);
    }

    /** The thumbnail over the video: hidden while the video plays. */
    public final void setOverlayVisibility(int visibility) {
        this.imageView.setVisibility(visibility);
    }

    public final void setIndicatorState(IndicatorState state) {
        this.indicator.setVisibility(state == IndicatorState.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void recycle() {
        // The reactions listener is removed only while a message item is still held; rowModel is
        // cleared before super.recycle.
        if (hasMessageItem()) {
            ReactionsBar.removeReactionsListener(this.reactionsBar, this.messageItem.message);
        }
        this.rowModel = null;
        super.recycle();
    }
}
