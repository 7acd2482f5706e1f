/*
 * View holder for one live reel page: the constructor finds its views by id and sets up the
 * preview image, and LiveReelBinder later sets reel, item and viewState and registers it as that
 * state's listener. As a state listener it forwards only state 2 to the viewer; as a playback
 * surface it hands out its texture and preview image and returns null for its header, footer,
 * caption, avatar, action, overlay and fade-state getters. The error overlay is created on the
 * first getErrorHolder call and kept for the holder's life.
 */
package com.bririnix.reels.viewer;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.header.view.ReelHeaderHolder;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.prefetch.ReelLoadListener;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.bannertoast.BannerToast;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

public final class LiveReelHolder implements ReelStateListener, PlaybackSurface {
    /**
     * Null until getErrorHolder first runs; hideError and hideEndScreen check for that.
     */
    public LiveErrorHolder errorHolder;
    public ReelViewModel reel;
    public ReelItem item;
    public View labelRow;
    public TextView viewCount;
    public final LazyView<View> zeroRatingBanner;
    /**
     * Receives state, tap and swipe events; the touch listeners LiveReelBinder installs read it at
     * event time.
     */
    public LiveReelListener viewer;
    public ViewGroup permissionsContainer;
    public final ReelViewGroup mentionOverlay;
    public final ScalingTextureView textureView;
    public final IgProgressImageView imageView;
    public final IgImageView coverImage;
    public View reactionsLayout;
    public final ReelHeaderHolder binder;
    /** The header as the live viewer refreshes its viewers in it (the same holder as binder). */
    public final ReelHeaderHolder viewerGroup;
    public final View reelLayout;
    public ReelLoadListener loadListener;
    /**
     * Looked up only by bindReel for non-preview items, so setLiveVisible expects such a bind to
     * have happened.
     */
    public View viewCountContainer;
    public final View topShadow;
    /**
     * The state this holder listens to; bindReel swaps it and unregisters from a different old
     * one.
     */
    public ReelViewState viewState;


    public LiveReelHolder(ViewGroup viewGroup, LiveReelListener liveReelListener) {
        Resources resources;
        this.reelLayout = viewGroup.findViewById(R.id.iglive_reel_layout);
        this.reactionsLayout = viewGroup.findViewById(R.id.iglive_reactions_layout);
        this.labelRow = viewGroup.findViewById(R.id.iglive_label_row_layout);
        this.coverImage = (IgImageView) viewGroup.findViewById(R.id.reel_viewer_broadcast_cover);
        this.mentionOverlay = (ReelViewGroup) viewGroup.findViewById(R.id.reel_mention_overlay);
        this.textureView = (ScalingTextureView) viewGroup.findViewById(R.id.reel_viewer_texture_view);
        this.topShadow = viewGroup.findViewById(R.id.reel_viewer_top_shadow);
        this.imageView = (IgProgressImageView) viewGroup.findViewById(R.id.reel_viewer_image_view);
        // CENTER_CROP fills the page with the preview, cropping instead of letterboxing.
        imageView.innerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        IgProgressImageView igProgressImageView = this.imageView;
        resources = viewGroup.getResources();
        igProgressImageView.setPlaceHolderColor(resources.getColor(R.color.grey_9));
        IgProgressImageView igProgressImageView2 = this.imageView;
        resources = viewGroup.getResources();
        igProgressImageView2.setProgressBarDrawable(resources.getDrawable(R.drawable.reel_image_determinate_progress));
        this.permissionsContainer = (ViewGroup) viewGroup.findViewById(R.id.iglive_permissions_container);
        this.binder = new ReelHeaderHolder(viewGroup);
        this.viewerGroup = this.binder;
        this.zeroRatingBanner = new LazyView<>(
                (ViewStub) viewGroup.findViewById(R.id.reel_viewer_zero_rating_data_banner_stub));
        this.viewer = liveReelListener;
    }

    @Override
    public final IgProgressImageView getPreviewImage() {
        return this.imageView;
    }

    public final void setReactionsAlpha(float alpha) {
        this.reactionsLayout.setVisibility(View.VISIBLE);
        this.reactionsLayout.setAlpha(alpha);
    }

    @Override
    public final void onStatusChanged(int i) {
    }

    @Override
    public final void onStateChanged(ReelViewState reelViewState, int i) {
        // Only state 2 is forwarded, with the state's finished value; every other value is
        // ignored.
        switch (i) {
            case 2:
                this.viewer.onReelSelected(this.reel, this.item, reelViewState.finished);
                return;
            default:
                return;
        }
    }
    /**
     * Hiding collapses the reactions (GONE) but only makes the label row and count container
     * INVISIBLE, so those keep their space in the layout.
     */
    public static void setLiveVisible(LiveReelHolder liveReelHolder, boolean visible) {
        int countVisibility = 0;
        liveReelHolder.reactionsLayout.setVisibility(visible ? 0 : 8);
        liveReelHolder.labelRow.setVisibility(visible ? 0 : 4);
        View view = liveReelHolder.viewCountContainer;
        if (!visible) {
            countVisibility = 4;
        }
        view.setVisibility(countVisibility);
        DisplayUtil.refreshLayout(liveReelHolder.reactionsLayout);
    }

    @Override
    public final void setPreviewVisible(boolean visible) {
        // true shows the ended loading state through LiveReelBinder.showEnded; false removes the
        // overlay and restores the live labels.
        if (visible) {
            LiveReelBinder.showEnded(this);
        } else {
            hideError();
            setLiveVisible(this, true);
        }
    }

    @Override
    public final void clearSurface() {
        this.coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the paused banner when show is true and hides it otherwise. Hiding a banner that was
     * never inflated does nothing, so a stub is never inflated just to hide it.
     */
    public final void showPausedBanner(boolean show) {
        // i is 1 when the banner stub is already inflated and 0 otherwise; getErrorHolder here
        // creates the overlay if needed.
        int i = 1;
        LiveErrorHolder errorHolder = getErrorHolder();
        if (errorHolder.bannerStub.inflated == null) {
            i = 0;
        }
        if (show || i != 0) {
            // The banner is styled only when it is inflated for the first time.
            if (i == 0) {
                BannerToast toast = errorHolder.bannerStub.get();
                toast.setBackgroundColor(ContextCompat.getColor(toast.getContext(), com.gb.atnfas.R.color.black_80_transparent));
                // The translation listener makes the header follow the banner as it moves.
                toast.translationListener = new BannerToastListener(this);
                toast.setText(R.string.live_video_paused);
            }
            if (show) {
                errorHolder.bannerStub.get().show(false);
                return;
            }
            BannerToast toast = errorHolder.bannerStub.get();
            // Hiding resets the toast and animates it to 0.
            toast.reset();
            toast.animator.animateTo(0.0d);
        }
    }

    @Override
    public final ScalingTextureView getTextureView() {
        return this.textureView;
    }

    @Override
    public final void resetView() {
    }

    @Override
    public final CaptionView getCaptionView() {
        return null;
    }

    public final void hideError() {
        // Does nothing when the overlay was never created, so hiding never inflates it.
        if (this.errorHolder != null) {
            showPausedBanner(false);
            this.errorHolder.root.setVisibility(View.GONE);
            hideEndScreen();
        }
    }

    /**
     * LiveErrorHolder's constructor inflates a stub, so it must run only once per layout; later
     * calls return the same holder.
     */
    public final LiveErrorHolder getErrorHolder() {
        if (this.errorHolder == null) {
            this.errorHolder = new LiveErrorHolder(this.reelLayout);
        }
        return this.errorHolder;
    }

    /**
     * Stops and hides only the spinner; the suggestions list and the rest of the overlay are left
     * as they are.
     */
    final void hideEndScreen() {
        if (this.errorHolder != null) {
            this.errorHolder.spinner.stopLoading();
            this.errorHolder.spinner.setVisibility(View.GONE);
        }
    }

    @Override
    public final View getHeaderView() {
        return null;
    }

    @Override
    public final View getFooterView() {
        return null;
    }

    @Override
    public final ViewFadeState getFadeState() {
        return null;
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final View getAvatarView() {
        return null;
    }

    @Override
    public final View getOverlayView() {
        return null;
    }

}
