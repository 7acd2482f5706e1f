/*
 * Inflates and binds a single carousel page: the media frame, the progress image, and the optional
 * subtitle, nux, restricted-media, launch-button and zero-rating views. createView builds a
 * CarouselViewHolder and stores it as the view's tag, and bindView reads it back, so bindView
 * expects views made by createView. A bind attaches the holder to the view state and installs
 * touch, load and progress listeners that call back into this binder's callbacks. It then loads
 * the child media image, and binds the video controls only for the view state's current slot.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.DebugLinesHolder;
import com.bririnix.feed.ui.header.FeedImageBinder;
import com.bririnix.feed.ui.header.MediaDebugLines;
import com.bririnix.feed.ui.header.RestrictedMediaBinder;
import com.bririnix.feed.ui.header.RestrictedMediaViewHolder;
import com.bririnix.feed.ui.header.SlideInIconBinder;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.header.SponsoredWamBinder;
import com.bririnix.feed.ui.header.MediaVideoBinder;
import com.bririnix.feed.ui.header.WamIconViewHolder;
import com.bririnix.feed.ui.header.ZeroRatingPlayButton;
import com.bririnix.feed.ui.header.ZeroRatingPlayButtonBinder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.IndicatorType;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.caption.CaptionUtils;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.user.account.User;
import com.dalnera.util.nux.CarouselNux;

public final class CarouselVideoMediaBinder {
   final CarouselBindingCallbacks binderCallbacks;
   final Context context;
   private final UserSession userSession;
   private final User viewer;
   private final boolean indicatorEnabled;
   private final boolean autoPlay;
   private final boolean allowLike;
   private final boolean skipPrefetch;
   private MediaVideoBinder videoBinder;

   public CarouselVideoMediaBinder(Context context, CarouselBindingCallbacks binderCallbacks, UserSession userSession, boolean autoPlay, boolean allowLike, boolean skipPrefetch) {
      this.context = context;
      this.binderCallbacks = binderCallbacks;
      this.userSession = userSession;
      this.viewer = this.userSession.user;
      this.autoPlay = autoPlay;
      this.allowLike = allowLike;
      this.skipPrefetch = skipPrefetch;
      // Read once. When it is false, each new holder inflates its nux stub at once instead of on
      // demand.
      this.indicatorEnabled = AccessExperiments.carouselViewStubsEnabled.get().booleanValue();
   }

   public final View createView(Context context, ViewGroup parent) {
      View view = LayoutInflater.from(context).inflate(R.layout.row_feed_carousel_media_video, parent, false);
      MediaFrameLayout mediaFrame = (MediaFrameLayout)view.findViewById(R.id.carousel_video_media_group);
      IgProgressImageView image = (IgProgressImageView)view.findViewById(R.id.carousel_video_image);
      MediaActionsView actions = (MediaActionsView)view.findViewById(R.id.carousel_video_media_actions);
      CaptionView subtitle = new CaptionView((ViewStub)view.findViewById(R.id.media_subtitle_view_stub));
      ViewStub nuxStub = (ViewStub)view.findViewById(R.id.carousel_feed_nux_stub);
      DebugLinesHolder debugLines = MediaDebugLines.createDebugLines((ViewGroup)view);
      RestrictedMediaViewHolder restrictedMedia = new RestrictedMediaViewHolder((ViewStub)view.findViewById(R.id.media_gating_view_stub));
      WamIconViewHolder launchButton = new WamIconViewHolder((ViewStub)view.findViewById(R.id.watchandmore_launch_button_view_stub));
      ZeroRatingPlayButton zeroRatingButton = new ZeroRatingPlayButton((ViewStub)view.findViewById(R.id.zero_rating_video_play_button_stub));
      boolean stubsEnabled = this.indicatorEnabled;
      CarouselViewHolder holder = new CarouselViewHolder(mediaFrame, image, actions, subtitle, nuxStub, debugLines, restrictedMedia, launchButton, zeroRatingButton, stubsEnabled);
      view.setTag(holder);
      return view;
   }

   /**
    * feedItem is the carousel parent, and childIndex picks this page's media from it. position is
    * the row index. mediaState and zeroRatingState are passed unchanged to the video and
    * zero-rating binders, and isCarousel selects the touch handler.
    */
   public final void bindView(View view, FeedItem feedItem, FeedItemViewState viewState, int position, int childIndex, int mediaState, SlideInIconHolder iconHolder, AnalyticsSession analyticsModule, int zeroRatingState, boolean isCarousel) {
      CarouselViewHolder holder = (CarouselViewHolder)view.getTag();
      FeedItem childItem = feedItem.getCarouselMedia(childIndex);
      // A recycled holder stops listening to its previous view state before it starts listening to
      // the new one.
      if(holder.itemState != null && holder.itemState != viewState) {
         holder.itemState.removeListener(holder);
      }

      holder.itemState = viewState;
      holder.itemState.addListener(holder);
      holder.indicator = iconHolder;
      MediaFrameLayout mediaFrame = holder.mediaFrame;
      // A new touch listener is built on every bind and replaces the earlier one, so it carries
      // this bind's item, state and position.
      CarouselTouchListener touchListener = new CarouselTouchListener(this, isCarousel, holder, feedItem, viewState, position);
      mediaFrame.setOnTouchListener(touchListener);
      holder.mediaFrame.multiTouchEnabled = childItem.isMultiTouchEnabled();
      IgProgressImageView image = holder.image;
      CarouselImageLoadListener loadListener = new CarouselImageLoadListener(this, viewState, childItem, holder);
      // Both listeners are stored under the same fixed id, so a bind replaces the listeners that
      // an earlier bind put on this image.
      image.loadListeners.put(R.id.listener_id_for_media_view_binder, loadListener);
      holder.image.progressListeners.put(R.id.listener_id_for_media_view_binder, new CarouselProgressListener(this, viewState));
      // loadIndex starts at 0 for this load; the progress listener then overwrites it, and the
      // load listener sets it to -1 when the bitmap arrives.
      viewState.loadIndex = 0;
      // Prefetching is requested unless skipPrefetch is set.
      FeedImageBinder.bindMedia(childItem, holder.image, analyticsModule, !this.skipPrefetch);
      MediaDebugLines.setupDebugLines(holder.gating);
      // A page other than the view state's slotIndex only shows its image. Only the page at
      // slotIndex has its video controls bound.
      if(childIndex != viewState.slotIndex) {
         holder.image.setVisibility(View.VISIBLE);
      } else {
         // One MediaVideoBinder is created on first use and shared by all later binds.
         if(this.videoBinder == null) {
            this.videoBinder = new MediaVideoBinder();
         }

         MediaVideoBinder binder = this.videoBinder;
         MediaActionsView actions = holder.actions;
         IgProgressImageView progressImage = holder.image;
         boolean isVideo;
         if(childItem.mediaType == MediaType.VIDEO) {
            isVideo = true;
         } else {
            isVideo = false;
         }

         binder.bind(actions, progressImage, mediaState, isVideo, childItem.isGated(), viewState);
      }

      CaptionUtils.reset(holder.subtitle);
      SlideInIconBinder.bindSlideInIcon(iconHolder, childItem, viewState);
      boolean showNux;
      // The nux row shows only on the first page, and only when CarouselNux is enabled and the
      // indicator type is DEFAULT.
      if(childIndex == 0 && CarouselNux.isEnabled() && viewState.indicatorType == IndicatorType.DEFAULT) {
         showNux = true;
      } else {
         showNux = false;
      }

      boolean showRestricted;
      // An inflated row is switched between VISIBLE (0) and GONE (8). An uninflated row is
      // inflated only when stubs are lazy and the row must show, so a hidden row is never inflated
      // here.
      if(holder.indicatorRow != null) {
         View indicatorRow = holder.indicatorRow;
         int visibility;
         if(showNux) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         indicatorRow.setVisibility(visibility);
      } else if(this.indicatorEnabled && showNux) {
         holder.indicatorRow = holder.stub.inflate();
         holder.indicatorRow.setVisibility(View.VISIBLE);
      }

      // An interactive state hides the actions but keeps their space (INVISIBLE). The holder shows
      // them again when change code 4 arrives with isInteractive false.
      if(viewState.isInteractive) {
         holder.actions.setVisibility(View.INVISIBLE);
      }

      String username = feedItem.getUser().getUsername();
      Context imageContext = holder.image.getContext();
      // The content description names the parent item's owner.
      holder.image.setContentDescription(imageContext.getString(R.string.video_description, username));
      // Restricted media is bound only when autoplay is on, the viewer is not the item's owner and
      // the item is gated; otherwise it is hidden.
      if(this.autoPlay && !this.viewer.equals(feedItem.getUser()) && feedItem.isGated()) {
         showRestricted = true;
      } else {
         showRestricted = false;
      }

      if(showRestricted) {
         RestrictedMediaBinder.bindRestrictedMedia(holder.nux, feedItem, childIndex, this.binderCallbacks, holder.image);
      } else {
         RestrictedMediaBinder.hideRestrictedMedia(holder.nux);
      }

      SponsoredWamBinder.bindSponsored(holder.launchButton, feedItem, viewState, this.binderCallbacks, this.context);
      // Each bind passes a fresh retry listener that holds this bind's child item, view state and
      // holder.
      ZeroRatingPlayButtonBinder.bindZeroRating(holder.zeroRatingButton, this.userSession, new CarouselRetryListener(this, childItem, viewState, position, holder), false, this.allowLike, zeroRatingState);
   }
}
