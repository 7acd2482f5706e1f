/*
 * Inflates and binds the outer carousel row: a pager of media pages, with the like heart, slide-in
 * icon, album count indicator, progress bar, call-to-action and branded-content banner around it.
 * createView builds a CarouselMediaViewBinder of view references and stores it as the root view's
 * tag, and bindView is then called with that holder for each item shown. Each bind first detaches
 * the holder and the count controller from any earlier view state, then attaches the new one. The
 * pager's adapter is reused only when it already holds the same item, and a fresh page listener is
 * installed.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.common.stringformat.StringFormatUtil;
import com.bririnix.android.R;
import com.bririnix.brandedcontent.ui.BrandedContentBannerBinder;
import com.bririnix.brandedcontent.ui.BrandedContentBannerHolder;
import com.bririnix.playback.FeatureFlags;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.CarouselAlbumCountController;
import com.bririnix.feed.ui.header.CarouselProgressBarBinder;
import com.bririnix.feed.ui.header.CarouselProgressBarController;
import com.bririnix.feed.ui.header.CtaBinder;
import com.bririnix.feed.ui.header.CtaViewHolder;
import com.bririnix.feed.ui.header.SlideInIconBinder;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.header.ViewTypeIndexMap;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.IndicatorType;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.dalnera.analytics.logging.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationEvent;
import com.dalnera.ui.animation.AnimationStateListener;
import com.dalnera.ui.animation.AnimatorState;
import com.dalnera.ui.animation.FadeListener;
import com.dalnera.ui.animation.FadeState;
import com.dalnera.ui.animation.IndicatorAnimator;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;
import com.dalnera.user.account.User;

public final class CarouselMediaGroupBinder {
   private final User viewer;
   private final boolean indicatorEnabled;
   private final boolean autoPlayEnabled;
   private final boolean allowLikeAnimation;
   /**
    * Passed to each new adapter. When true, the next-page prefetch in bindView skips a page whose
    * media is a video.
    */
   final boolean skipVideoPrefetch;
   private final FeedCallbackDelegate feedItemInfo;
   final Context context;
   final VideoAutoplayController playerController;
   final CarouselCallbacks carouselCallbacks;
   final UserSession userSession;

   public CarouselMediaGroupBinder(Context context, VideoAutoplayController playerController, CarouselCallbacks carouselCallbacks, UserSession userSession, boolean autoPlayEnabled) {
      // The byte marker only selects the private constructor. That constructor sets like animation
      // and prefetch skipping to false and the feed delegate to null.
      this(context, playerController, carouselCallbacks, userSession, autoPlayEnabled, (byte)0);
   }

   private CarouselMediaGroupBinder(Context context, VideoAutoplayController playerController, CarouselCallbacks carouselCallbacks, UserSession userSession, boolean autoPlayEnabled, byte marker) {
      this(context, playerController, carouselCallbacks, userSession, autoPlayEnabled, false, false, (FeedCallbackDelegate)null);
   }

   public CarouselMediaGroupBinder(Context context, VideoAutoplayController playerController, CarouselCallbacks carouselCallbacks, UserSession userSession, boolean autoPlayEnabled, boolean allowLikeAnimation, boolean skipVideoPrefetch, FeedCallbackDelegate feedItemInfo) {
      this.context = context;
      this.playerController = playerController;
      this.carouselCallbacks = carouselCallbacks;
      this.userSession = userSession;
      this.viewer = userSession.user;
      this.autoPlayEnabled = autoPlayEnabled;
      this.allowLikeAnimation = allowLikeAnimation;
      this.skipVideoPrefetch = skipVideoPrefetch;
      this.feedItemInfo = feedItemInfo;
      // The experiment is read once, and its value goes to each count controller that createView
      // builds, so a later change affects only binders built afterwards.
      this.indicatorEnabled = AccessExperiments.carouselViewStubsEnabled.get().booleanValue();
   }

   public final View createView(Context context, ViewGroup parent) {
      View view = LayoutInflater.from(context).inflate(R.layout.row_feed_carousel_media_group, parent, false);
      CarouselMediaViewBinder holder = new CarouselMediaViewBinder();
      holder.container = (ViewGroup)view.findViewById(R.id.carousel_media_group);
      holder.likeView = (LikeActionView)view.findViewById(R.id.like_heart);
      holder.actionsView = (MediaActionsView)view.findViewById(R.id.row_carousel_media_actions);
      holder.videoHolder = new SlideInIconHolder((ViewStub)view.findViewById(R.id.media_indicator_view_stub));
      holder.pager = (ReboundViewPager)view.findViewById(R.id.carousel_viewpager);
      ViewStub textIndicatorStub = (ViewStub)view.findViewById(R.id.carousel_in_feed_text_indicator_stub);
      ViewStub bumpingIndicatorStub = (ViewStub)view.findViewById(R.id.carousel_in_feed_bumping_text_indicator_stub);
      boolean stubsEnabled = this.indicatorEnabled;
      holder.captionHolder = new CarouselAlbumCountController(textIndicatorStub, bumpingIndicatorStub, stubsEnabled);
      holder.infoHolder = new CarouselProgressBarController((ViewStub)view.findViewById(R.id.carousel_segment_progress_bar));
      // Optional parts are handed to their holders as unexpanded ViewStubs. The count controller,
      // for one, inflates its alternate stub only when a non-default indicator is first bound.
      holder.ctaHolder = new CtaViewHolder((ViewStub)view.findViewById(R.id.save_to_collection_upsell_view_stub));
      holder.footerHolder = new BrandedContentBannerHolder((ViewStub)view.findViewById(R.id.branded_content_violation_banner));
      holder.pager.setPageSpacing(0.0F);
      // The holder is stored as the tag so the caller can get it back and pass it to bindView.
      view.setTag(holder);
      return view;
   }

   /**
    * viewState carries the page position and the animation state across rebinds. position is the
    * row index and is passed to the adapter and the page listener. analyticsModule also names the
    * prefetch request, and isActive goes only to the page listener.
    */
   public final void bindView(CarouselMediaViewBinder holder, FeedItem feedItem, FeedItemViewState viewState, int position, AnalyticsSession analyticsModule, com.dalnera.analytics.session.AnalyticsSession impressionLogger, boolean isActive) {
      LikeActionView likeView = holder.likeView;
      // The like heart is reset to scale 0 and full opacity on every bind, before the new view
      // state attaches it.
      likeView.setScaleX(0.0F);
      likeView.setScaleY(0.0F);
      likeView.setAlpha(1.0F);
      // A recycled holder may still be registered with another item's view state. It is removed as
      // a listener and as like-view owner, and that state's icon animation listener is cleared
      // only if its active icon is this holder's icon.
      if(holder.viewModel != null && holder.viewModel != viewState) {
         holder.viewModel.removeListener(holder);
         holder.viewModel.detachLikeView(holder.likeView);
         FeedItemViewState previousState = holder.viewModel;
         SlideInAndOutIconView icon = holder.videoHolder.icon;
         if(previousState.activeIconView == icon) {
            previousState.setIconAnimationListener((AnimationStateListener)null);
         }
      }

      holder.viewModel = viewState;
      holder.item = feedItem;
      holder.viewModel.addListener(holder);
      holder.viewModel.attachLikeView(holder.likeView);
      SlideInIconBinder.bindSlideInIcon(holder.videoHolder, feedItem, viewState);
      CarouselAlbumCountController countController = holder.captionHolder;
      FeedCallbackDelegate delegate = this.feedItemInfo;
      if(countController != null) {
         // The count controller is detached the same way. It leaves the previous state's
         // listeners, and that state's indicator animation listener and fade listener (the latter
         // checked through imageRef) are cleared only if they still point at this controller.
         if(countController.post != null && countController.post != viewState) {
            countController.post.removeListener((ViewStateListener)countController);
            FeedItemViewState previousPost = countController.post;
            if(previousPost.indicatorAnimationListener == countController) {
               previousPost.setIndicatorAnimationListener((AnimationStateListener)null);
            }

            previousPost = countController.post;
            if(previousPost.imageRef != null && previousPost.imageRef.get() == countController) {
               previousPost.setFadeListener((FadeListener)null);
            }
         }

         countController.item = feedItem;
         countController.post = viewState;
         countController.post.addListener((ViewStateListener)countController);
         // isInteractive is read by CarouselVideoMediaBinder.bindView and by CarouselViewHolder to
         // hide the page's actions view.
         countController.post.isInteractive = true;
         // The controller's position field holds the total media count, not a page index; it is
         // the denominator of the count text.
         countController.position = feedItem.getCarouselMediaCount();
         countController.presenter = delegate;
         int treatment = viewState.indicatorType;
         // A non-default indicator type hides the standard indicator and uses the bumping text
         // row. That row is inflated from the alternate stub the first time it is needed.
         if(treatment != IndicatorType.DEFAULT) {
            if(countController.indicator != null) {
               countController.getIndicator().setVisibility(View.GONE);
            }

            if(countController.container == null) {
               View indicatorRow = countController.indicatorStubAlt.inflate();
               countController.container = (ViewGroup)indicatorRow.findViewById(R.id.carousel_bumping_text_indicator_row);
               countController.countText = (TextView)indicatorRow.findViewById(R.id.carousel_bumping_text_indicator);
            }

            countController.container.setVisibility(View.VISIBLE);
            // The treatment value minus one indexes ViewTypeIndexMap, so treatment must be at
            // least 1. Case 1 shows the count text, case 2 hides the row, case 3 throws, and any
            // other value leaves the row visible as it is.
            switch(ViewTypeIndexMap.mapping[treatment - 1]) {
            case 1: {
               TextView countText = countController.countText;
               int current = viewState.cachedPosition;
               int count = countController.position;
               // The page number shown is 1-based: cachedPosition 2 with 5 media gives "3/5".
               countText.setText(StringFormatUtil.formatStrLocaleSafe("%d/%d", Integer.valueOf(current + 1), Integer.valueOf(count)));
               countController.post.setFadeListener((FadeListener)countController);
               FeedItemViewState post = countController.post;
               // If the fade has already reached SHOWN, the row is made opaque directly. A missing
               // animator counts as INITIAL and leaves the alpha alone.
               if((post.fadeAnimator == null ? FadeState.INITIAL : post.fadeAnimator.state) == FadeState.SHOWN) {
                  countController.container.setAlpha(1.0F);
               }
               break;
            }
            case 2:
               countController.container.setVisibility(View.GONE);
               break;
            case 3:
               throw new IllegalStateException("Unexpected animation treatment in CarouselItemIndicatorViewBinder");
            default:
               break;
            }
         } else {
            // For the default type, the bumping row is hidden if it was ever inflated, and the
            // standard indicator shows the current page and the count.
            if(countController.container != null) {
               countController.container.setVisibility(View.GONE);
            }

            countController.getIndicator().setVisibility(View.VISIBLE);
            countController.updateCount(viewState.cachedPosition, countController.position);
            FeedItemViewState post = countController.post;
            // The listener is attached and BIND is sent only while the animator is idle or not yet
            // created, so a rebind does not restart a running indicator animation.
            if((post.indicatorAnimator == null ? AnimatorState.IDLE : post.indicatorAnimator.state) == AnimatorState.IDLE) {
               countController.post.setIndicatorAnimationListener((AnimationStateListener)countController);
               FeedItemViewState animatedPost = countController.post;
               // Create the indicator animator lazily and hand it the current listener
               if(animatedPost.indicatorAnimator == null) {
                  animatedPost.indicatorAnimator = new IndicatorAnimator();
                  if(animatedPost.indicatorAnimationListener != null) {
                     animatedPost.indicatorAnimator.listener = animatedPost.indicatorAnimationListener;
                  }
               }

               animatedPost.indicatorAnimator.handle(AnimationEvent.BIND);
            }
         }
      }

      CarouselProgressBarBinder.bindProgressBar(holder.infoHolder, feedItem, viewState, this.userSession);
      CtaBinder.bindCta(holder.ctaHolder, feedItem, viewState, this.context, this.carouselCallbacks);
      BrandedContentBannerBinder.bind(holder.footerHolder, feedItem, this.viewer, this.carouselCallbacks);
      // Page listeners from the previous bind are dropped here, and one new listener for this item
      // is added at the end.
      holder.pager.pageListeners.clear();
      CarouselAdapter adapter = null;
      if(holder.pager.adapter != null && holder.pager.adapter instanceof CarouselAdapter) {
         adapter = (CarouselAdapter)holder.pager.adapter;
         // The adapter is reused and reconfigured only when it already holds this same item,
         // compared by reference; otherwise a new one is built below.
         if(adapter.items == feedItem) {
            adapter.configure(viewState, position, this.playerController, holder.videoHolder, this.carouselCallbacks, this.userSession);
         } else {
            adapter = null;
         }
      }

      if(adapter == null) {
         adapter = new CarouselAdapter(this.context, feedItem, viewState, position, this.playerController, holder.videoHolder, this.carouselCallbacks, this.userSession, this.autoPlayEnabled, analyticsModule, impressionLogger, this.allowLikeAnimation, this.skipVideoPrefetch);
      }

      boolean noBuffer = AccessExperiments.carouselNoBuffer.get().booleanValue();
      // With either buffer experiment on, the pager keeps no extra pages and the next page is
      // prefetched here. On page 0 of 3, media 1 is fetched unless it is a video and
      // skipVideoPrefetch is set; on the last page nothing is fetched. noBuffer is also passed to
      // the page listener.
      if(noBuffer || AccessExperiments.carouselReduceViewBuffer.get().booleanValue()) {
         holder.pager.setExtraBufferSize(0);
         // Prefetch the image of the next carousel page
         int nextIndex = viewState.cachedPosition + 1;
         if(nextIndex < feedItem.getCarouselMediaCount() && ((feedItem.getCarouselMedia(nextIndex).mediaType != MediaType.VIDEO) || !this.skipVideoPrefetch)) {
            ImageRequest request = BitmapLoader.instance.load(feedItem.getCarouselMedia(nextIndex).getImageUrl(holder.pager.getContext()).url);
            request.moduleName = analyticsModule.getModuleName();
            request.submit();
         }
      } else if(FeatureFlags.isExtraBufferDisabled(this.userSession)) {
         holder.pager.setExtraBufferSize(0);
      }

      // The adapter is set before the pager scrolls to the saved cachedPosition, and the pending
      // page change flag is cleared before the new page listener is attached.
      holder.pager.setAdapter(adapter);
      holder.pager.scrollToPosition(viewState.cachedPosition, 0.0D, false);
      holder.pager.hasPendingPageChange = false;
      holder.pager.addPageListener(new CarouselPageListener(this, feedItem, holder, viewState, adapter, position, isActive, noBuffer, analyticsModule));
   }
}
