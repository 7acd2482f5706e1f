/*
 * Holds the views of one carousel page and the view state it is bound to, and exposes them through
 * the FeedItemHolder accessors. As a ViewStateListener, it shows or hides the media actions when
 * the state reports change code 4. CarouselVideoMediaBinder builds it in createView and sets
 * itemState, indicator and indicatorRow during bindView.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.bririnix.feed.ui.header.CarouselProgressBarController;
import com.bririnix.feed.ui.header.DebugLinesHolder;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.header.RestrictedMediaViewHolder;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.header.WamIconViewHolder;
import com.bririnix.feed.ui.header.ZeroRatingPlayButton;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.overlay.OverlayHolder;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

public final class CarouselViewHolder implements ViewStateListener, FeedItemHolder {
   public final MediaFrameLayout mediaFrame;
   public final ViewStub stub;
   /**
    * Null until the stub is inflated, either in the constructor or on demand by the binder.
    */
   View indicatorRow;
   CaptionView subtitle;
   public IgProgressImageView image;
   MediaActionsView actions;
   FeedItemViewState itemState;
   SlideInIconHolder indicator;
   RestrictedMediaViewHolder nux;
   DebugLinesHolder gating;
   public WamIconViewHolder launchButton;
   ZeroRatingPlayButton zeroRatingButton;
   // A carousel row's views and the view state it is currently bound to. These fields are public
   // and are filled in by whoever inflates the row.
   public ViewGroup container;
   public SlideInIconHolder mediaIndicator;
   public CarouselProgressBarController overlayHelper;
   public ReboundViewPager pager;
   public FeedItemViewState mediaState;
   public CirclePageIndicator pageIndicator;
   /** The banner over the video page (the data-use notice). */
   public final CarouselNuxBanner nuxBanner;

   /**
    * With lazyInflate false the nux stub is inflated at once; otherwise indicatorRow stays null
    * until a bind needs it.
    */
   CarouselViewHolder(MediaFrameLayout mediaFrame, IgProgressImageView image, MediaActionsView actions, CaptionView subtitle, ViewStub stub, DebugLinesHolder gating, RestrictedMediaViewHolder nux, WamIconViewHolder launchButton, ZeroRatingPlayButton zeroRatingButton, boolean lazyInflate) {
      this.mediaFrame = mediaFrame;
      this.stub = stub;
      this.nuxBanner = new CarouselNuxBanner(mediaFrame);
      if(!lazyInflate) {
         this.indicatorRow = stub.inflate();
      }

      this.image = image;
      this.actions = actions;
      this.subtitle = subtitle;
      this.gating = gating;
      this.nux = nux;
      this.launchButton = launchButton;
      this.zeroRatingButton = zeroRatingButton;
   }

   @Override
   public final FeedItemViewState getFeedItem() {
      return this.itemState;
   }

   @Override
   public final void onStateChanged(FeedItemViewState state, int change) {
      // Visibility 0 is VISIBLE and 4 is INVISIBLE. The actions show when the state is not
      // interactive and otherwise keep their layout space; other change codes are ignored.
      if(change == 4) {
         this.actions.setVisibility(!state.isInteractive ? 0 : 4);
      }

   }

   @Override
   public final View getRootView() {
      return this.mediaFrame;
   }

   @Override
   public final IgProgressImageView getProgressImageView() {
      return this.image;
   }

   @Override
   public final OverlayHolder getOverlayHolder() {
      // The media frame also serves as the overlay holder.
      return this.mediaFrame;
   }

   @Override
   public final MediaActionsView getMediaActionsView() {
      return this.actions;
   }

   @Override
   public final SlideInIconHolder getGatingController() {
      // Returns the slide-in icon holder set in bindView; it is null before the first bind.
      return this.indicator;
   }

   @Override
   public final CaptionView getAnalyticsModule() {
      // Returns the subtitle caption view.
      return this.subtitle;
   }
}
