/*
 * Binds a photo or video message in a direct thread from one of two sources: a local
 * DirectVisualMessage file, or a FeedItem. A FeedItem moves through a conceal, blur and reveal
 * sequence kept as the item's span size 0, 1 and 2. Each tap in onItemClicked moves the span size
 * one step and asks the fragment to refresh the item; at state 2 a tap opens the media. bindMedia
 * sets the overlay for the current state, loads the image, wires the zero-rating play button to
 * RevealCallback, and sizes the container to a clamped aspect ratio.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.ui.BlurSettings;
import com.bririnix.feed.autoplay.model.FeedMediaKind;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ZeroRatingPlayButton;
import com.bririnix.feed.ui.header.ZeroRatingPlayButtonBinder;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.video.common.AutoplayPolicy;
import com.bririnix.zerorating.config.ExperimentGate;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.lang.ObjectUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;

import java.io.File;

public class OriginalMediaViewHolder extends DirectMessageViewHolder {
    private final LazyView<View> tapToReveal;
    protected final View playIcon;
    protected final MediaFrameLayout mediaContainer;
    protected final UserSession session;
    protected final ReactionsBar reactionsBar;
    private final ZeroRatingPlayButton zeroRatingPlayButton;
    protected final IgProgressImageView mediaImage;
    /**
     * Filled from dimension resources in the constructor; subclasses may overwrite them before
     * binding.
     */
    protected int avatarSpacing;
    protected int commonPadding;
    protected float aspectRatio;
    private final AnalyticsSession analyticsModule;
    private TextView tapToRevealSubtitle;

    public OriginalMediaViewHolder(View view, DirectItemListener directItemListener, UserSession userSession, AnalyticsSession analyticsSession) {
        super(view, directItemListener, userSession);
        this.session = userSession;
        this.analyticsModule = analyticsSession;
        this.mediaContainer = (MediaFrameLayout) view.findViewById(R.id.original_media_container);
        this.mediaImage = (IgProgressImageView) view.findViewById(R.id.image);
        this.mediaImage.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Resources resources = this.itemView.getContext().getResources();
        this.avatarSpacing = resources.getDimensionPixelSize(R.dimen.direct_message_unified_inbox_avatar_spacing);
        this.commonPadding = resources.getDimensionPixelSize(R.dimen.direct_row_message_common_padding);
        this.playIcon = view.findViewById(R.id.play_icon);
        this.tapToReveal = new LazyView<>((ViewStub) view.findViewById(R.id.tap_to_reveal_stub));
        this.reactionsBar = new ReactionsBar(new LazyView<>((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)), this.fragment, this.session.user);
        this.zeroRatingPlayButton = new ZeroRatingPlayButton((ViewStub) view.findViewById(R.id.zero_rating_video_play_button_stub));
        // Called from the constructor, so a subclass override runs before the subclass's own
        // constructor body.
        applyMask();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_content_original_media;
    }

    @Override
    protected void bind(ListItem listItem) {
        bindMedia((ThreadMessageItem) listItem);
    }

    protected void bindMedia(ThreadMessageItem threadMessageItem) {
        DirectMessage message = threadMessageItem.message;
        bindAvatar(threadMessageItem);
        Context context = this.mediaContainer.getContext();
        String clientItemId = message.clientItemId;
        Object content = message.content;
        boolean isVideo = false;
        int mediaKind;
        if (content instanceof DirectVisualMessage) {
            DirectVisualMessage directVisualMessage = (DirectVisualMessage) content;
            this.aspectRatio = directVisualMessage.aspectRatio;
            if (directVisualMessage.mediaType == MediaType.VIDEO) {
                isVideo = true;
            }
            if (isVideo) {
                float scaleX;
                ImageView imageView = this.mediaImage.imageView;
                // A mirrored video thumbnail is flipped horizontally with a scale of -1; photos
                // reset the scale to 1 because the image view is reused across rows.
                if (directVisualMessage.mirrored) {
                    scaleX = -1.0f;
                } else {
                    scaleX = 1.0f;
                }
                imageView.setScaleX(scaleX);
                // Without a thumbnail path the image is reset so no earlier row's picture remains.
                if (TextUtils.isEmpty(directVisualMessage.thumbnailPath)) {
                    this.mediaImage.reset();
                } else {
                    this.mediaImage.setUrl(Uri.fromFile(new File(directVisualMessage.thumbnailPath)).toString());
                }
                this.playIcon.setVisibility(View.VISIBLE);
            } else {
                String uri = Uri.fromFile(new File(directVisualMessage.filePath)).toString();
                this.mediaImage.imageView.setScaleX(1.0f);
                this.mediaImage.setUrl(uri);
                this.playIcon.setVisibility(View.GONE);
            }
            // The client item id is kept as the image's tag so a later FeedItem bind of the same
            // message can recognise it.
            this.mediaImage.setTag(clientItemId);
        } else if (content instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) content;
            this.aspectRatio = feedItem.getAspectRatio();
            if (feedItem.mediaType == MediaType.VIDEO) {
                isVideo = true;
            }
            // State 0 is concealed, with a grey cover and a preview prompt. State 1 is blurred,
            // with a translucent black cover and a photo or video prompt. State 2 is revealed,
            // with no prompt or cover, and shows the play icon only for video when autoplay is
            // disabled.
            switch (threadMessageItem.getSpanSize()) {
                case 0:
                    showRevealOverlay(1, context.getString(R.string.direct_tap_to_see_preview), false, new ColorDrawable(ContextCompat.getColor(this.itemView.getContext(), R.color.grey_8)));
                    break;
                case 1:
                    showRevealOverlay(1, isVideo ? context.getString(R.string.direct_tap_to_reveal_video) : context.getString(R.string.direct_tap_to_reveal_photo), false, new ColorDrawable(ContextCompat.getColor(this.itemView.getContext(), com.gb.atnfas.R.color.black_80_transparent)));
                    break;
                case 2:
                    showRevealOverlay(0, null, isVideo && AutoplayPolicy.isAutoplayDisabled(this.session), null);
                    break;
                default:
                    throw new IllegalStateException("Not a valid ImageRevealStatus");
            }
            String currentTag = (String) this.mediaImage.getTag();
            // The URL is loaded again unless the experiment flag is on and the tag still holds
            // this message's non-null client item id; for example, a locally sent photo whose id
            // matches keeps its current picture instead of loading the feed image.
            if (!AccessExperiments.directSendingPermMediaFlickerFixEnabled.get().booleanValue() || clientItemId == null || !ObjectUtil.equal(clientItemId, currentTag)) {
                this.mediaImage.setUrl(feedItem.getBestImage(this.itemView.getContext()).url);
            }
            ZeroRatingPlayButton zeroRatingPlayButton = this.zeroRatingPlayButton;
            UserSession userSession = this.session;
            // RevealCallback lets the zero-rating button act as a tap on this row, which advances
            // the reveal state.
            RevealCallback revealCallback = new RevealCallback(this, threadMessageItem);
            ViewGroup.LayoutParams layoutParams = this.mediaImage.getLayoutParams();
            mediaKind = isVideo ? FeedMediaKind.VIDEO : FeedMediaKind.PHOTO;
            ZeroRatingPlayButtonBinder.bindZeroRating(zeroRatingPlayButton, userSession, revealCallback, ExperimentGate.isEnabled(userSession), false, mediaKind);
            // The lazy button is checked without inflating it: 8 is View.GONE for an uninflated
            // view and 0 is View.VISIBLE, so the image's layout params are copied only onto a
            // button that is shown.
            if ((zeroRatingPlayButton.lazyPlayButton.view != null ? zeroRatingPlayButton.lazyPlayButton.view.getVisibility() : 8) == 0) {
                zeroRatingPlayButton.lazyPlayButton.get().setLayoutParams(layoutParams);
            }
        } else {
            // Any other content type is reported and the method returns early, leaving the aspect
            // ratio and reactions unbound.
            ErrorLogger.report("MediaMessageViewHolder", "message#getContext returned invalid object " + content.getClass().getSimpleName());
            return;
        }
        // The aspect ratio is limited to 0.8 to 1.91: 2.5 becomes 1.91, 0.5 becomes 0.8, and 1.0
        // is kept.
        float clampedRatio = Math.max(0.8f, Math.min(1.91f, this.aspectRatio));
        this.mediaContainer.aspectRatio = clampedRatio;
        this.mediaImage.setAspectRatio(clampedRatio);
        ReactionsBar.bindReactions(this.reactionsBar, message, this.session.user, true, false);
    }

    @Override
    public final boolean onItemClicked(ThreadMessageItem threadMessageItem) {
        if (MessageOptionsHelper.dismissIfExpired(threadMessageItem, this.fragment)) {
            return true;
        }
        // Taps in the concealed and blurred states only advance the state, refresh the item and
        // log which state was left; a tap in the revealed state opens the media and passes the
        // image view along.
        switch (threadMessageItem.getSpanSize()) {
            case 0:
                threadMessageItem.spanSize = 1;
                this.fragment.refreshItem(threadMessageItem);
                DirectAnalytics.logRevealTap(this.analyticsModule, "concealed");
                break;
            case 1:
                threadMessageItem.spanSize = 2;
                this.fragment.refreshItem(threadMessageItem);
                DirectAnalytics.logRevealTap(this.analyticsModule, "blurred");
                break;
            case 2:
                this.fragment.openMedia(threadMessageItem.message, this.mediaImage);
                break;
            default:
                throw new IllegalStateException("Not a valid ImageRevealStatus");
        }
        return true;
    }

    @Override
    public final void recycle() {
        if (hasMessageItem()) {
            ReactionsBar.removeReactionsListener(this.reactionsBar, this.messageItem.message);
        }
        // Clearing the tag keeps a recycled holder from matching a client item id left by a
        // previous row.
        this.mediaImage.setTag(null);
        super.recycle();
    }

    /**
     * blurSetting goes to BlurSettings, a null or empty subtitle hides the tap-to-reveal view, and
     * the colour drawable becomes the image's foreground; the subtitle view is looked up once,
     * after the stub is first inflated.
     */
    private void showRevealOverlay(int blurSetting, String subtitle, boolean showPlayIcon, ColorDrawable colorDrawable) {
        int visibility = 0;
        BlurSettings.applyBlurSetting(this.mediaImage, blurSetting);
        if (TextUtils.isEmpty(subtitle)) {
            this.tapToReveal.setVisibility(View.GONE);
        } else {
            this.tapToReveal.setVisibility(View.VISIBLE);
            if (this.tapToRevealSubtitle == null) {
                this.tapToRevealSubtitle = (TextView) this.tapToReveal.get().findViewById(R.id.tap_to_reveal_subtitle);
            }
            this.tapToRevealSubtitle.setText(subtitle);
        }
        View view = this.playIcon;
        // 0 and 8 are View.VISIBLE and View.GONE, so the play icon shows only when showPlayIcon is
        // true.
        if (!showPlayIcon) {
            visibility = 8;
        }
        view.setVisibility(visibility);
        this.mediaImage.setForeground(colorDrawable);
    }

    protected void applyMask() {
        ((FrameLayout) this.messageContent).setForeground(ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.unified_inbox_message_mask));
    }
}
