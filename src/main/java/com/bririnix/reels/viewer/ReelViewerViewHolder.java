/*
 * Looks up and keeps the views of one reel viewer page from a ViewGroup. It exposes them under two
 * sets of field names, several of which point at the same view. As the player's target, it hands
 * out the texture, preview image and caption views and shows or hides the preview. It answers
 * state codes from a ReelViewState by updating the progress bar (code 1) or reporting the finished
 * flag to the listener (code 2). The bound item, view state, view model and media state are plain
 * fields set from outside; reset() clears them along with the shown text, images and progress.
 */
package com.bririnix.reels.viewer;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.prefetch.ReelLoadListener;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.RtlUtil;
import com.dalnera.ui.widget.segmentedprogressbar.SegmentedProgressBar;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

public final class ReelViewerViewHolder implements ReelPlayerOwner, ReelStateListener, ReelPlaybackTarget {
    public final View attribution;
    public final View backShadow;
    public final View loadingSpinner;
    public final MentionViewHolder politicalAdBanner;
    /**
     * Package-private so HideAndNotifyClickListener can hide it when play is requested.
     */
    final LazyView<ImageView> playButton;
    public final IgImageView profileImage;
    public final View profileContainer;
    public final IgProgressImageView imageView;
    public final MediaFrameLayout mediaContainer;
    public final ReelViewGroup mentionOverlay;
    public final SegmentedProgressBar progressBar;
    public final ColorFilterAlphaImageView retryIcon;
    /**
     * Assigned from outside; onStateChanged calls it for code 2, so it must be set before that
     * code arrives.
     */
    public ReelActionListener listener;
    public ReelLoadListener mediaState;
    public final View menuButton;
    /**
     * These bound fields are set from outside and cleared to null by reset(); onStateChanged and
     * the option click listeners read them when events arrive, not when they are built.
     */
    public ReelItem story;
    public ReelViewState viewState;
    public ReelViewModel reel;
    public final CaptionView subtitleView;
    public final TextView subtitleText;
    public final MentionViews sponsoredBanner;
    public final ToolbarHolder toolbar;
    public final ScalingTextureView textureView;
    public final IgImageView transitionImageView;
    public final TextView titleText;
    public final View textContainer;
    public final View topShadow;
    public final LazyView<View> zeroRatingBanner;
    // The names SponsoredReelBinder and ReelViewerAnimator give the views above.
    public final IgImageView avatarView;
    public final View headerView;
    public final View overlayView;
    public final View footerView;
    public final MediaFrameLayout mediaFrame;
    public final ReelAdHolder.ImageHolder imageHolder;
    public final ReelAdHolder.ProgressBarHolder progressBarHolder;
    public final TextView username;
    public final TextView subtitle;
    public final IgImageView avatar;
    public final View headerContainer;
    public final View headerClickArea;
    public final View loadingIndicator;
    /** The page's tappable mentions over the media (its gesture listener is the viewer's). */
    public final ReelViewGroup mediaOverlay;
    /** The letterboxed media's call-to-action text and the gradient behind it. */
    public final CtaHolder ctaHolder;
    /** Room kept free around the media (the CTA block and a political banner at the bottom). */
    public final Rect imageInsets = new Rect();
    public final View replyContainer;
    public final View adBadge;
    public final View moreInfoButton;
    public final LazyView<View> actionButton;

    public ReelViewerViewHolder(ViewGroup viewGroup) {
        this.loadingSpinner = viewGroup.findViewById(R.id.video_loading_spinner);
        this.progressBar = (SegmentedProgressBar) viewGroup.findViewById(R.id.reel_viewer_progress_bar);
        this.backShadow = viewGroup.findViewById(R.id.back_shadow_affordance);
        // RTL layouts get the right-hand shadow drawable, all others the left-hand one.
        this.backShadow.setBackgroundResource(RtlUtil.isRtl(viewGroup.getContext()) ? R.drawable.reel_viewer_shadow_right : R.drawable.reel_viewer_shadow_left);
        this.toolbar = new ToolbarHolder((ViewGroup) viewGroup.findViewById(R.id.toolbar_container));
        this.mentionOverlay = (ReelViewGroup) viewGroup.findViewById(R.id.reel_mention_overlay);
        this.textureView = (ScalingTextureView) viewGroup.findViewById(R.id.reel_viewer_texture_view);
        this.topShadow = viewGroup.findViewById(R.id.reel_viewer_top_shadow);
        this.attribution = viewGroup.findViewById(R.id.reel_viewer_attribution);
        this.profileContainer = viewGroup.findViewById(R.id.profile_picture_container);
        this.profileImage = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_profile_picture);
        this.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.textContainer = viewGroup.findViewById(R.id.reel_viewer_text_container);
        this.titleText = (TextView) viewGroup.findViewById(R.id.reel_viewer_title);
        this.subtitleText = (TextView) viewGroup.findViewById(R.id.reel_viewer_subtitle);
        this.mediaContainer = (MediaFrameLayout) viewGroup.findViewById(R.id.reel_viewer_media_container);
        this.imageView = (IgProgressImageView) viewGroup.findViewById(R.id.reel_viewer_image_view);
        // The scale type goes on the inner image view that IgProgressImageView exposes, not on the
        // wrapper.
        this.imageView.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView.setPlaceHolderColor(viewGroup.getResources().getColor(R.color.grey_9));
        this.imageView.setProgressBarDrawable(viewGroup.getResources().getDrawable(R.drawable.reel_image_determinate_progress));
        this.transitionImageView = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_image_view_transition);
        // The transition image starts hidden and cropped to fill.
        this.transitionImageView.setVisibility(View.GONE);
        this.transitionImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only the ViewStub is wrapped here; the banner's own view is not looked up.
        this.zeroRatingBanner = new LazyView((ViewStub) viewGroup.findViewById(R.id.reel_viewer_zero_rating_data_banner_stub));
        this.menuButton = viewGroup.findViewById(R.id.top_menu_button);
        this.retryIcon = (ColorFilterAlphaImageView) viewGroup.findViewById(R.id.reel_retry_icon);
        this.politicalAdBanner = new MentionViewHolder((ViewStub) viewGroup.findViewById(R.id.reel_political_ad_banner_stub));
        this.playButton = new LazyView((ViewStub) viewGroup.findViewById(R.id.video_play_button_stub));
        this.subtitleView = new CaptionView((ViewStub) viewGroup.findViewById(R.id.media_subtitle_view_stub));
        this.sponsoredBanner = new MentionViews((ViewStub) viewGroup.findViewById(R.id.sponsored_reel_landscape_text_view_stub), (ViewStub) viewGroup.findViewById(R.id.sponsored_reel_landscape_background_stub));
        // Every alias is assigned after the field it copies; moved earlier it would copy null,
        // since reading a blank final before its assignment yields the default value.
        this.avatarView = this.profileImage;
        // The header row holds the avatar and the names; the toolbar is the footer.
        this.headerView = this.attribution;
        this.overlayView = this.mentionOverlay;
        this.footerView = this.toolbar.root;
        this.mediaFrame = this.mediaContainer;
        this.imageHolder = new ReelAdHolder.ImageHolder(this.imageView);
        this.progressBarHolder = new ReelAdHolder.ProgressBarHolder(this.progressBar);
        this.username = this.titleText;
        this.subtitle = this.subtitleText;
        this.avatar = this.profileImage;
        this.headerContainer = this.attribution;
        this.headerClickArea = this.textContainer;
        this.loadingIndicator = this.loadingSpinner;
        this.mediaOverlay = this.mentionOverlay;
        // Takes the same two stub ids as sponsoredBanner.
        this.ctaHolder = new CtaHolder((ViewStub) viewGroup.findViewById(R.id.sponsored_reel_landscape_text_view_stub), (ViewStub) viewGroup.findViewById(R.id.sponsored_reel_landscape_background_stub));
        this.replyContainer = viewGroup.findViewById(R.id.reel_viewer_reply_container);
        this.adBadge = viewGroup.findViewById(R.id.reel_viewer_ad_badge);
        this.moreInfoButton = viewGroup.findViewById(R.id.reel_viewer_more_info_button);
        this.actionButton = new LazyView<View>((ViewStub) viewGroup.findViewById(R.id.reel_viewer_action_button_stub));
    }

    @Override
    public final IgProgressImageView getPreviewImage() {
        return this.imageView;
    }

    /**
     * Fades the seven overlay controls together; the media, back shadow, attribution and mention
     * overlay keep their alpha.
     */
    public final void setControlsAlpha(float alpha) {
        this.topShadow.setAlpha(alpha);
        this.progressBar.setAlpha(alpha);
        this.textContainer.setAlpha(alpha);
        this.profileContainer.setAlpha(alpha);
        this.loadingSpinner.setAlpha(alpha);
        this.toolbar.root.setAlpha(alpha);
        this.menuButton.setAlpha(alpha);
    }

    @Override
    public final View getTopShadowView() {
        return null;
    }

    @Override
    public final View getBackShadowView() {
        return null;
    }

    /**
     * Only the loading spinner takes the visibility, unlike setControlsAlpha, which covers seven
     * views.
     */
    @Override
    public final void setControlsVisibility(int i) {
        this.loadingSpinner.setVisibility(i);
    }

    @Override
    public final ViewFadeState getFadeState() {
        return null;
    }

    @Override
    public final View getAttributionView() {
        return null;
    }

    @Override
    public final View getReshareView() {
        // Returns the reshare button only when it exists and is VISIBLE; INVISIBLE or GONE give
        // null, as a missing button does.
        return (this.toolbar.reshareButton == null || this.toolbar.reshareButton.getVisibility() != View.VISIBLE) ? null : this.toolbar.reshareButton;
    }

    @Override
    public final View getZeroRatingView() {
        return null;
    }

    @Override
    public final void onStateChanged(ReelViewState reelViewState, int i) {
        // Code 1 copies currentProgress into the bar; code 2 forwards the bound view model, item
        // and finished flag to onSharedToggled; any other code is ignored.
        switch (i) {
            case 1:
                this.progressBar.setProgress(reelViewState.currentProgress);
                return;
            case 2:
                this.listener.onSharedToggled(this.reel, this.story, reelViewState.finished);
                return;
            default:
                return;
        }
    }

    @Override
    public final void setPreviewVisible(boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden preview takes no room in layout.
        this.imageView.setVisibility(visible ? 0 : 8);
    }

    @Override
    public final void clearSurface() {
        // Shows the preview image again, the same result as setPreviewVisible(true).
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final ScalingTextureView getTextureView() {
        return this.textureView;
    }

    @Override
    public final void resetView() {
        // Does nothing when no view state is bound, as after reset(); otherwise it zeroes the
        // progress and sends code 1, which onStateChanged answers by copying that 0 into the bar.
        if (this.viewState != null) {
            this.viewState.currentProgress = 0.0f;
            this.viewState.notifyListeners(1);
        }
    }

    @Override
    public final CaptionView getCaptionView() {
        return this.subtitleView;
    }

    @Override
    public final CtaAnimationState getPlayer() {
        return this.toolbar.getPlayer();
    }

    /**
     * The listener is kept, and the progress bar is zeroed directly, because the view state is
     * gone once this runs.
     */
    public final void reset() {
        this.profileImage.clearImage();
        this.titleText.setText("");
        this.subtitleText.setText("");
        this.story = null;
        this.viewState = null;
        this.reel = null;
        this.mediaState = null;
        this.imageView.clear();
        this.transitionImageView.clearImage();
        this.progressBar.setProgress(0.0f);
        this.toolbar.titleText.setText("");
    }
}
