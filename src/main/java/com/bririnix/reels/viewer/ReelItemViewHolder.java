/*
 * Finds and keeps the views of one reel viewer page, gives the binder and animator a second set of
 * names for many of them, and answers the player and layout interfaces from those views. The
 * per-bind data (item, reel, viewState, loader and callbacks) is assigned from outside, and reset
 * clears most of it along with the views' content so the holder can be bound again. Progress
 * arrives through onStateChanged, which maps view state codes to the progress bars and callbacks.
 * The listeners and spans in this package read callbacks, reel and item from the holder when they
 * fire.
 */
package com.bririnix.reels.viewer;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.brandedcontent.ui.ViolationBanner;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.prefetch.ReelLoadListener;
import com.bririnix.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.RtlUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.widget.segmentedprogressbar.SegmentedProgressBar;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

public final class ReelItemViewHolder implements ReelPlayerOwner, ReelStateListener, ReelViewerLayout {
    public final View attribution;
    public boolean dirty;
    /**
     * Shared scratch rect. TouchAreaRunnable fills it from touchTarget, grows it and hands it to a
     * TouchDelegate, so it holds the last grown bounds.
     */
    final Rect hitRect;
    public boolean initialized = false;
    /**
     * The item, viewState and reel of the current bind. Several listeners read them at click time,
     * and reset sets them to null.
     */
    public ReelItem item;
    public ReelLoadListener loader;
    /**
     * Target of the click listeners and spans; reset leaves it set.
     */
    public ReelViewerCallbacks callbacks;
    public ReelViewState viewState;
    public ReelViewModel reel;
    public final View spinner;
    public final SegmentedProgressBar progressBar;
    public final View backShadow;
    public final ReelViewerToolbar toolbar;
    public final ReelViewGroup mentionOverlay;
    public final ScalingTextureView textureView;
    public final View topShadow;
    public final View profileContainer;
    public final IgImageView profilePicture;
    public final View textContainer;
    public final TextView titleText;
    public final TextView timestampText;
    public final TextView subtitleText;
    public final MediaFrameLayout mediaContainer;
    public final IgProgressImageView imageView;
    public final IgImageView transitionImage;
    public final IgImageView decorOverlay;
    public final LazyView<View> zeroRatingBanner;
    public final ViewStub closeFriendsStub;
    public final ViewStub brandingStub;
    public final View menuButton;
    public final ReelStickerOverlay pollStub;
    public final ViolationBanner violationBanner;
    public final ColorFilterAlphaImageView retryIcon;
    public ReelBrandingBadgeView branding;
    /**
     * Read only by onStateChanged code 3, and only while the end card timer experiment is on.
     */
    SegmentedProgressBar secondaryProgress;
    View topBar;
    /**
     * Created on first use by getFadeState and kept from then on.
     */
    public ViewFadeState fadeState;
    /**
     * Built once in the constructor with a 44 dp minimum height. Each run resizes the touch area
     * of whatever touchTarget holds at that moment.
     */
    public final Runnable touchRunnable;
    /**
     * The view whose tap area TouchAreaRunnable widens and getTouchTarget returns. It may be null,
     * in which case the runnable does nothing.
     */
    public View touchTarget;
    String attributionText;
    public final LazyView<TextView> identifierOverlay;
    final LazyView<ImageView> playButton;
    public final ViewStub suggestionStub;
    public final CaptionView subtitleView;
    public final LazyView<View> gesturesNux;
    // The names ReelItemBinder and ReelViewerAnimator give the views above.
    public final IgProgressImageView mediaView;
    public final MediaFrameLayout mediaFrame;
    public final IgImageView avatarView;
    public final TextView usernameView;
    public final TextView timestampView;
    public final TextView captionView;
    public final View headerRow;
    public final View headerView;
    public final View overlayView;
    public final View footerView;
    public final ReelStickerOverlay pollOverlay;
    public final ReelAdHolder.ImageHolder imageHolder;
    public final ReelAdHolder.ProgressBarHolder progressBarHolder;
    public final ReelProgressState progressState;
    public final View contentView;
    public final View placeholderView;
    public final View ownerButton;
    public final View stickerButton;
    public final View quickActionButton;
    public final View boostView;
    public final SlideInAndOutIconView stateView;
    public final LazyView<TextView> labelStub;
    public final LazyView<ImageView> overlayStub;
    public final ViewStub shareStub;
    /** Set per bind: a preview (the animator's) shows no branding badge; showLabel allows the story label. */
    public boolean isPreview;
    public boolean showLabel;
    /** The "reshared from archive" text, looked up once. */
    public String reshareLabel;

    public ReelItemViewHolder(ViewGroup viewGroup) {
        this.spinner = viewGroup.findViewById(R.id.video_loading_spinner);
        this.progressBar = (SegmentedProgressBar) viewGroup.findViewById(R.id.reel_viewer_progress_bar);
        this.backShadow = viewGroup.findViewById(R.id.back_shadow_affordance);
        // RTL layouts get the right-side shadow drawable and all others the left-side one.
        this.backShadow.setBackgroundResource(RtlUtil.isRtl(viewGroup.getContext()) ? R.drawable.reel_viewer_shadow_right : R.drawable.reel_viewer_shadow_left);
        // footerView, getPlayer, getOptionsView, getImageView and getActionsView all reach through
        // this toolbar wrapper.
        this.toolbar = new ReelViewerToolbar((ViewGroup) viewGroup.findViewById(R.id.toolbar_container));
        this.mentionOverlay = (ReelViewGroup) viewGroup.findViewById(R.id.reel_mention_overlay);
        this.textureView = (ScalingTextureView) viewGroup.findViewById(R.id.reel_viewer_texture_view);
        this.topShadow = viewGroup.findViewById(R.id.reel_viewer_top_shadow);
        this.attribution = viewGroup.findViewById(R.id.reel_viewer_attribution);
        this.profileContainer = viewGroup.findViewById(R.id.profile_picture_container);
        this.profilePicture = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_profile_picture);
        this.profilePicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.textContainer = viewGroup.findViewById(R.id.reel_viewer_text_container);
        this.titleText = (TextView) viewGroup.findViewById(R.id.reel_viewer_title);
        this.timestampText = (TextView) viewGroup.findViewById(R.id.reel_viewer_timestamp);
        this.subtitleText = (TextView) viewGroup.findViewById(R.id.reel_viewer_subtitle);
        this.mediaContainer = (MediaFrameLayout) viewGroup.findViewById(R.id.reel_viewer_media_container);
        this.imageView = (IgProgressImageView) viewGroup.findViewById(R.id.reel_viewer_image_view);
        // The scale type goes on the inner igImageView of the progress view, not on the wrapper.
        this.imageView.igImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView.setPlaceHolderColor(viewGroup.getResources().getColor(R.color.grey_9));
        this.imageView.setProgressBarDrawable(viewGroup.getResources().getDrawable(R.drawable.reel_image_determinate_progress));
        this.transitionImage = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_image_view_transition);
        // Starts gone, and reset clears its image.
        this.transitionImage.setVisibility(View.GONE);
        this.transitionImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.decorOverlay = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_decor_overlay);
        // The zero rating banner, identifier overlay, play button and gestures NUX are held as
        // ViewStubs inside LazyView, not as inflated views.
        this.zeroRatingBanner = new LazyView<>((ViewStub) viewGroup.findViewById(R.id.reel_viewer_zero_rating_data_banner_stub));
        this.closeFriendsStub = (ViewStub) viewGroup.findViewById(R.id.close_friends_badge_stub);
        this.brandingStub = (ViewStub) viewGroup.findViewById(R.id.branding_badge_stub);
        this.menuButton = viewGroup.findViewById(R.id.top_menu_button);
        this.pollStub = new ReelStickerOverlay((ViewStub) viewGroup.findViewById(R.id.reel_poll_stub));
        ViewStub viewStub = (ViewStub) viewGroup.findViewById(R.id.reel_branded_content_violation_banner);
        this.violationBanner = new ViolationBanner(viewStub);
        this.retryIcon = (ColorFilterAlphaImageView) viewGroup.findViewById(R.id.reel_retry_icon);
        // As ARGB ints, the normal filter is white (-1) and the active one is opaque black
        // (-16777216).
        this.retryIcon.setNormalColorFilter(-1);
        this.retryIcon.setActiveColorFilter(-16777216);
        this.hitRect = new Rect();
        // The minimum touch height is 44 dp converted to pixels, then truncated by the int cast.
        this.touchRunnable = new TouchAreaRunnable(this, (int) DisplayUtil.dpToPx(viewGroup.getContext(), 44));
        this.identifierOverlay = new LazyView<>((ViewStub) viewGroup.findViewById(R.id.reel_identifier_overlay_stub));
        this.playButton = new LazyView<>((ViewStub) viewGroup.findViewById(R.id.video_play_button_stub));
        this.suggestionStub = (ViewStub) viewGroup.findViewById(R.id.reel_viewer_suggestion_unit_overlay_stub);
        this.subtitleView = new CaptionView((ViewStub) viewGroup.findViewById(R.id.media_subtitle_view_stub));
        this.gesturesNux = new LazyView<>((ViewStub) viewGroup.findViewById(R.id.reel_viewer_gestures_nux_stub));
        // From here on the fields alias views already found above. Both names point at the same
        // object, so a change made through one shows through the other.
        this.mediaView = this.imageView;
        this.mediaFrame = this.mediaContainer;
        this.avatarView = this.profilePicture;
        this.usernameView = this.titleText;
        this.timestampView = this.timestampText;
        this.captionView = this.subtitleText;
        // The header row holds the avatar, the names and the time; the toolbar is the footer.
        this.headerRow = this.attribution;
        this.headerView = this.attribution;
        this.overlayView = this.mentionOverlay;
        this.footerView = this.toolbar.container;
        this.pollOverlay = this.pollStub;
        // The two ad holders wrap this holder's image view and progress bar, and the progress
        // state wraps the holder itself.
        this.imageHolder = new ReelAdHolder.ImageHolder(this.imageView);
        this.progressBarHolder = new ReelAdHolder.ProgressBarHolder(this.progressBar);
        this.progressState = new ReelProgressState(this);
        // The overlay image is hidden at each bind until the item's overlay is shown; the
        // transition image is the placeholder between items.
        this.contentView = this.decorOverlay;
        this.placeholderView = this.transitionImage;
        this.ownerButton = this.textContainer;
        // These four are looked up directly and have no second name in this holder.
        this.stickerButton = viewGroup.findViewById(R.id.reel_viewer_sticker_button);
        this.quickActionButton = viewGroup.findViewById(R.id.reel_viewer_quick_action_button);
        this.boostView = viewGroup.findViewById(R.id.reel_viewer_boost_button);
        this.stateView = (SlideInAndOutIconView) viewGroup.findViewById(R.id.reel_viewer_state_icon);
        // The story label is the identifier overlay; the item's overlay is its play button.
        this.labelStub = this.identifierOverlay;
        this.overlayStub = this.playButton;
        // shareStub is the same ViewStub as closeFriendsStub. A ViewStub inflates only once, so
        // inflating it through either name uses it up for both.
        this.shareStub = this.closeFriendsStub;
    }

    @Override
    public final IgProgressImageView getPreviewImage() {
        return this.imageView;
    }

    /**
     * Applies one alpha to the chrome around the media: shadow, progress bar, text and profile
     * containers, spinner, toolbar and menu button. The image and texture views keep their own
     * alpha, so 0 hides these seven views while the media stays visible.
     */
    public final void setChromeAlpha(float alpha) {
        this.topShadow.setAlpha(alpha);
        this.progressBar.setAlpha(alpha);
        this.textContainer.setAlpha(alpha);
        this.profileContainer.setAlpha(alpha);
        this.spinner.setAlpha(alpha);
        this.toolbar.toolbar.setAlpha(alpha);
        this.menuButton.setAlpha(alpha);
    }

    @Override
    public final void setControlsVisibility(int i) {
        this.spinner.setVisibility(i);
    }

    @Override
    public final void onStateChanged(ReelViewState reelViewState, int i) {
        // Code 1 copies currentProgress to the progress bar, and code 2 reports the finished flag.
        // Codes 3 and 4 act only while the end card timer experiment is on, and any other code is
        // ignored.
        switch (i) {
            case 1:
                this.progressBar.setProgress(reelViewState.currentProgress);
                return;
            case 2:
                // callbacks and reel must be set by now; this code reads them without a check.
                this.callbacks.onSharedToggled(this.reel, this.item, reelViewState.finished);
                return;
            case 3:
                if (AccessExperiments.endCardTimerEnabled.getValue().booleanValue()) {
                    this.secondaryProgress.setProgress(reelViewState.endProgress);
                    return;
                }
                return;
            case 4:
                if (AccessExperiments.endCardTimerEnabled.getValue().booleanValue()) {
                    // Passes true, whereas the tap path in ReelSuggestionClickListener passes
                    // false for the same call.
                    ReelItemBinder.openSuggestion(this, this.reel, this.callbacks, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void setPreviewVisible(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden preview also gives up its layout
        // space.
        this.imageView.setVisibility(visible ? 0 : 8);
    }

    @Override
    public final void clearSurface() {
        // Same effect as setPreviewVisible(true).
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final ScalingTextureView getTextureView() {
        return this.textureView;
    }

    @Override
    public final void resetView() {
        // Does nothing while no view state is bound. Otherwise it zeroes the progress and fires
        // code 1, the code onStateChanged maps to the progress bar.
        if (this.viewState != null) {
            ReelViewState reelViewState = this.viewState;
            reelViewState.currentProgress = 0.0f;
            reelViewState.notifyListeners(1);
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

    public final void reset() {
        // Clears text, images and progress, and drops item, viewState, reel and loader. callbacks,
        // touchTarget, fadeState and the per-bind flags keep their values, so the next bind must
        // set whatever it needs.
        this.profilePicture.clearImage();
        this.titleText.setText("");
        this.timestampText.setText("");
        this.subtitleText.setText("");
        this.item = null;
        this.viewState = null;
        this.reel = null;
        this.loader = null;
        this.imageView.reset();
        this.transitionImage.clearImage();
        this.progressBar.setProgress(0.0f);
        this.toolbar.toolbarText.setText("");
    }

    @Override // com.bririnix.reels.viewer.ReelViewerLayout
    public final View getTouchTarget() {
        return this.touchTarget;
    }

    @Override // com.bririnix.reels.viewer.ReelViewerLayout
    public final View getOptionsView() {
        return this.toolbar.optionsView;
    }

    /** The name ReelItemBinder reads the chrome's fade state under. */
    public final ViewFadeState getChromeState() {
        return getFadeState();
    }

    @Override // com.bririnix.reels.viewer.ReelViewerLayout
    public final ViewFadeState getFadeState() {
        // Built lazily on the first call from the identifier overlay's view; later calls return
        // the same object.
        if (this.fadeState == null) {
            this.fadeState = new ViewFadeState(this.identifierOverlay.getView());
        }
        return this.fadeState;
    }

    @Override // com.bririnix.reels.viewer.ReelViewerLayout
    public final View getImageView() {
        return this.toolbar.imageView;
    }

    @Override // com.bririnix.reels.viewer.ReelViewerLayout
    public final View getActionsView() {
        // Returns the actions view only when it exists and is VISIBLE. If it is null, INVISIBLE or
        // GONE, the toolbar view is returned instead.
        return this.toolbar.actionsView != null && this.toolbar.actionsView.getVisibility() == View.VISIBLE ? this.toolbar.actionsView : this.toolbar.toolbarView;
    }

    @Override // com.bririnix.reels.viewer.ReelViewerLayout
    public final View getGesturesNuxView() {
        // OverlayController.reset hides this view through the ReelViewerLayout interface.
        return this.gesturesNux.getView();
    }
}
