/*
 * Reacts to page changes in one carousel row's pager. On each change it bumps the swipe counter
 * behind the carousel hint and reports the old and new child to the carousel callbacks. For a
 * video child it either starts playback or binds a zero-rating play button, an optional data
 * banner and sponsored controls; for other media it clears the dirty flag and hides the slide-in
 * icon. It may also preload the next page's image, announces the settled page for accessibility,
 * and cancels any scale transition once the user starts dragging.
 */
package com.bririnix.feed.carousel;

import com.dalnera.prefs.user.AnalyticsPrefs;
import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.playback.FeatureFlags;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.header.SponsoredWamBinder;
import com.bririnix.feed.ui.header.ZeroRatingPlayButtonBinder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.video.common.AutoplayPolicy;
import com.bririnix.zero.NuxTextFormatter;
import com.bririnix.zerorating.config.ExperimentGate;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.ui.widget.reboundviewpager.ScrollState;
import com.dalnera.common.ui.widget.reboundviewpager.SimplePagerListener;
import com.dalnera.config.Experiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationStyle;
import com.dalnera.util.nux.CarouselNux;

final class CarouselPageListener extends SimplePagerListener {
        /**
         * When true, a video page never starts playback here and goes to the play-button branch
         * instead.
         */
        final boolean autoplay;
        final CarouselAdapter adapter;
        final FeedItem item;
        final FeedItemViewState viewModel;
        final CarouselMediaGroupBinder binder;
        final CarouselMediaViewBinder viewBinder;
        final int position;
        final AnalyticsSession analyticsModule;
        /**
         * Enables next-page image preloading even when the carouselPrefetch experiment is off.
         */
        final boolean prefetch;

        CarouselPageListener(CarouselMediaGroupBinder binder, FeedItem item, CarouselMediaViewBinder viewBinder, FeedItemViewState viewModel, CarouselAdapter adapter, int position, boolean autoplay, boolean prefetch, AnalyticsSession analyticsModule) {
            this.binder = binder;
            this.item = item;
            this.viewBinder = viewBinder;
            this.viewModel = viewModel;
            this.adapter = adapter;
            this.position = position;
            this.autoplay = autoplay;
            this.prefetch = prefetch;
            this.analyticsModule = analyticsModule;
        }

        @Override
        public final void onPageChanged(int curPosition, int lastPosition) {
            // Counts only swipes away from the first page, and only while the hint is enabled.
            if (CarouselNux.isEnabled() && lastPosition == 0) {
                AnalyticsPrefs preferences = AnalyticsPrefs.getInstance();
                int swipeCount = preferences.prefs.getInt("number_of_carousels_swiped", 0);
                preferences.prefs.edit().putInt("number_of_carousels_swiped", swipeCount + 1).apply();
                // Refresh the carousel once the swipe count turns the hint off.
                if (!CarouselNux.isEnabled()) {
                    BaseAdapter adapter = this.adapter;
                    Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1267471847);
                    adapter.notifyDataSetChanged();
                }
            }

            // The new child is looked up before anything else because the callback, the video
            // check and the prefetch all need it.
            FeedItem newItem = item.getCarouselMedia(curPosition);

            binder.carouselCallbacks.onCarouselPageChanged(item, item.getCarouselMedia(lastPosition), newItem, position, lastPosition, curPosition);
            // Stores the new page in the view state before any video handling reads it.
            viewModel.setPosition(curPosition);
            boolean isNewItemVideo = newItem.mediaType == MediaType.VIDEO;
            if (isNewItemVideo) {
                // A video page's current view is expected to carry a CarouselViewHolder tag.
                CarouselViewHolder binder = (CarouselViewHolder) viewBinder.pager.currentView.getTag();
                boolean autoplayEnabled = AutoplayPolicy.isAutoplayEnabled(this.binder.userSession);

                // Playback starts right away only when the session's autoplay policy allows it and
                // this listener's autoplay flag is false; it keeps the state's mute setting.
                if (autoplayEnabled && !autoplay) {
                    CarouselMediaGroupBinder groupBinder = this.binder;

                    FeedItem item = this.item;

                    FeedItemViewState viewModel = this.viewModel;
                    groupBinder.playerController.startVideo(item, viewModel, binder, "autoplay", viewModel.isMuted);
                } else {
                    boolean zeroRatingOverlay = false;
                    // The cover flag passed to the zero-rating binder equals the autoplay flag, so
                    // it is true only when autoplay was asked for.
                    boolean shouldShowCover = autoplay;
                    int isLive = this.binder.playerController.isMediaActive(newItem);
                    // The fallback callback sends a play request back through the carousel
                    // callbacks for this child.
                    ZeroRatingPlayButtonBinder.bindZeroRating(binder.zeroRatingButton, this.binder.userSession, new VideoReadyCallback(this, newItem, binder), zeroRatingOverlay, shouldShowCover, isLive);
                    if (ExperimentGate.isEnabled(this.binder.userSession)) {
                        CarouselMediaGroupBinder groupBinder = this.binder;
                        UserSession session = groupBinder.userSession;
                        // The data banner appears only when the experiment gate is on for the
                        // session and either video feature is present.
                        if (ExperimentGate.hasFeature(session, "ig_video_nux") || ExperimentGate.hasFeature(session, "ig_select_video_nux")) {
                            String text = NuxTextFormatter.format(LiveManagers.getInstance(groupBinder.userSession).getState(), groupBinder.context);
                            binder.nuxBanner.show(R.drawable.spinsta_data_white, text, AnimationStyle.BANNER);
                        }
                    }
                }
                // Runs for every video page, whichever playback branch was taken.
                SponsoredWamBinder.bindSponsored(binder.launchButton, this.item, this.viewModel, this.binder.carouselCallbacks, this.binder.context);
            } else {
                // Non-video pages clear the dirty flag and hide the slide-in icon if it exists.
                this.viewModel.isDirty = false;
                SlideInIconHolder videoHolder = this.viewBinder.videoHolder;
                if (videoHolder.iconView != null) {
                    videoHolder.iconView.setVisibility(View.GONE);
                }
            }
            // Preload the next page's image unless it is a skipped video.
            boolean shouldShowWarm = this.prefetch || Experiments.carouselPrefetch.get().booleanValue();
            // Prefetching needs either the listener flag or the experiment, and never happens
            // while data saver is on.
            if (shouldShowWarm && !FeatureFlags.isDataSaverEnabled(this.binder.userSession)) {
                int next = curPosition + 1;
                // On the last page nothing is preloaded: with 3 children and curPosition 2, next
                // is 3, which is not below 3.
                if (next < item.getCarouselMediaCount()) {
                    boolean isNextVideo = this.item.getCarouselMedia(next).mediaType == MediaType.VIDEO;
                    // A video next page is skipped only when the group binder says to skip video
                    // prefetch.
                    if (!isNextVideo || !this.binder.skipVideoPrefetch) {
                        String photo = this.item.getCarouselMedia(next).getImage(this.viewBinder.pager.getContext()).url;

                        ImageRequest req = BitmapLoader.instance.load(photo);
                        // Tags the image request with the analytics module's name before
                        // submitting it.
                        req.moduleName = this.analyticsModule.getModuleName();
                        req.submit();
                    }
                }
            }
        }

        @Override
        public final void onPageSettled(int page, int previousPage) {
            // Announces the page as 1-based out of the total: page 0 of a 4-item carousel is read
            // as 1 of 4.
            viewBinder.pager.announceForAccessibility(binder.context.getString(R.string.carousel_media_page_state, page + 1, item.getCarouselMediaCount()));
            viewModel.setSlotIndex(page);
        }

        @Override
        public final void onScrollStateChanged(int newState) {
            // Only the start of a drag cancels the scale transition; other scroll states leave it
            // alone.
            if (newState == ScrollState.DRAGGING) {
                FeedItemViewState viewState = this.viewModel;
                if (viewState.scaleTransition != null) {
                    viewState.scaleTransition.cancel();
                }
            }
        }
    }
