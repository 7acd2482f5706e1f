/*
 * Builds and fills a collection row: one large main media view above three thumbnails, with like,
 * action, slide-in icon, play button and call-to-action views. inflateRow inflates the layout
 * once, gathers its views into a CollectionRowViewHolder and stores it as the row's tag. bind
 * later takes that holder, moves it from any previous view state to the new one, and loads the
 * main media and each thumbnail through bindMedia. All images of a row share one
 * FeedItemViewState, and one lazily created MediaVideoBinder serves every bind of this binder.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.header.CtaBinder;
import com.bririnix.feed.ui.header.CtaViewHolder;
import com.bririnix.feed.ui.header.DebugLinesHolder;
import com.bririnix.feed.ui.header.FeedImageBinder;
import com.bririnix.feed.ui.header.MediaDebugLines;
import com.bririnix.feed.ui.header.MediaVideoBinder;
import com.bririnix.feed.ui.header.SlideInIconBinder;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.header.ZeroRatingPlayButton;
import com.bririnix.feed.ui.header.ZeroRatingPlayButtonBinder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.network.request.AsyncRequestQueue;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.IconAnimationListener;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

public final class CollectionRowBinder {

   /**
    * Created on the first bind and reused afterwards, so every row bound by this binder shares one
    * instance.
    */
   private MediaVideoBinder videoBinder;
   final Context context;
   final CollectionCardCallbacks callbacks;
   private final UserSession session;
   /**
    * Passed to the zero-rating play button binder on every bind.
    */
   private final boolean includeHeader;
   /**
    * Inverted before it reaches FeedImageBinder.bindMedia, so a binder with a footer passes false
    * there.
    */
   private final boolean includeFooter;

   public CollectionRowBinder(Context context,
                              CollectionCardCallbacks collectionCardCallbacks,
                              UserSession session) {
      // Header and footer both default to false.
      this(context, collectionCardCallbacks, session, false, false);
   }

   public CollectionRowBinder(Context context,
                              CollectionCardCallbacks collectionCardCallbacks,
                              UserSession session, boolean includeHeader,
                              boolean includeFooter) {
      this.context = context;
      this.callbacks = collectionCardCallbacks;
      this.session = session;
      this.includeHeader = includeHeader;
      this.includeFooter = includeFooter;
   }

   /**
    * Returns the inflated row with its holder as the tag; callers read the holder back with getTag
    * before calling bind. The row is not attached to parent, which only supplies layout
    * parameters.
    */
   public static View inflateRow(Context context, ViewGroup parent) {
      View rowView = LayoutInflater.from(context)
              .inflate(R.layout.row_feed_collection_top_main_bottom_three_media_group,
                      parent, false);

      View startThumbnail = rowView.findViewById(R.id.start_thumbnail);
      View centerThumbnail = rowView.findViewById(R.id.center_thumbnail);
      View endThumbnail = rowView.findViewById(R.id.end_thumbnail);
      View ctaView = rowView.findViewById(R.id.collection_cta);
      View rootView = rowView.findViewById(R.id.collection_root_view);
      MediaFrameLayout mainMediaLayout = (MediaFrameLayout) rowView.findViewById(R.id.collection_main_media_group);
      IgProgressImageView mainImageView = (IgProgressImageView) rowView.findViewById(R.id.collection_main_image);

      // The layout must declare each thumbnail root as a MediaFrameLayout, or these casts throw.
      MediaFrameLayout startLayout = (MediaFrameLayout) startThumbnail;
      // The three thumbnails reuse one inner id, so each image view is looked up inside its own
      // thumbnail; a lookup from the row would return the same first match three times.
      IgProgressImageView startImageView = (IgProgressImageView) startThumbnail.findViewById(R.id.collection_thumbnail_imageview);
      MediaFrameLayout centerLayout = (MediaFrameLayout) centerThumbnail;
      IgProgressImageView centerImageView = (IgProgressImageView) centerThumbnail.findViewById(R.id.collection_thumbnail_imageview);
      MediaFrameLayout endLayout = (MediaFrameLayout) endThumbnail;
      IgProgressImageView endImageView = (IgProgressImageView) endThumbnail.findViewById(R.id.collection_thumbnail_imageview);

      LikeActionView likeActionView = (LikeActionView) rowView.findViewById(R.id.like_heart);
      MediaActionsView mediaActionsView = (MediaActionsView) rowView.findViewById(R.id.row_feed_media_actions);
      ViewStub indicatorStub = (ViewStub) rowView.findViewById(R.id.media_indicator_view_stub);
      SlideInIconHolder slideInIconHolder = new SlideInIconHolder(indicatorStub);

      ViewStub playButtonStub = (ViewStub) rowView.findViewById(R.id.zero_rating_video_play_button_stub);
      ZeroRatingPlayButton zeroRatingPlayButton = new ZeroRatingPlayButton(playButtonStub);
      View overlayView = rowView.findViewById(R.id.collection_overlay);

      TextView ctaText = (TextView) ctaView.findViewById(R.id.cta_text);
      ColorFilterAlphaImageView ctaChevron = (ColorFilterAlphaImageView) ctaView.findViewById(R.id.cta_chevron);

      ViewStub upsellStub = (ViewStub) rowView.findViewById(R.id.save_to_collection_upsell_view_stub);
      CtaViewHolder ctaViewHolder = new CtaViewHolder(upsellStub);
      ViewGroup mainMedia = (ViewGroup) rowView.findViewById(R.id.main_media);

      DebugLinesHolder debugLinesHolder = MediaDebugLines.createDebugLines(mainMedia);

      CollectionRowViewHolder holder = new CollectionRowViewHolder(rootView, mainMediaLayout, mainImageView,
              startLayout, startImageView,
              centerLayout, centerImageView,
              endLayout, endImageView,
              likeActionView, mediaActionsView,
              slideInIconHolder, zeroRatingPlayButton,
              overlayView, ctaView,
              ctaText, ctaChevron,
              ctaViewHolder, debugLinesHolder);
      rowView.setTag(holder);
      return rowView;
   }

   /**
    * Prepares one image view for a media item: sets the frame's aspect ratio so the frame can size
    * itself before the image arrives, registers load and progress listeners, then starts the load
    * through FeedImageBinder. Called once for the main media and once per thumbnail, all with the
    * same state.
    */
   private void bindMedia(CollectionRowViewHolder cardViewHolder, MediaFrameLayout parent, IgProgressImageView imageView, FeedItem item, FeedItemViewState state, ImageListener imageListener, AnalyticsSession analyticsModule) {
      parent.aspectRatio = item.getAspectRatio();

      ImageLoadListener imageLoadListener =
              new ImageLoadListener(this, state, item, cardViewHolder);
      // Both listeners are stored under the same fixed id on every bind, so a recycled image view
      // gets the new listener in place of the old one.
      imageView.loadListeners.put(R.id.listener_id_for_media_view_binder,
              imageLoadListener);
      ImageProgressListener imageProgressListener =
              new ImageProgressListener(this, state);
      imageView.progressListeners.put(R.id.listener_id_for_media_view_binder,
              imageProgressListener);
      imageView.setImageRenderer(imageListener);
      imageView.setProgressiveImageConfig(new AsyncRequestQueue());
      // Reset on each call, so after a full bind the shared state's load index is 0 even though
      // several images were started.
      state.loadIndex = 0;

      FeedImageBinder.bindMedia(item, imageView, analyticsModule, !includeFooter);
   }

   public final void bind(CollectionRowViewHolder cardViewHolder,
                          FeedItem feedItem,
                          FeedItemViewState state, int carouselIndex,
                          int outerIndex,
                          ImageListener imageListener,
                          AnalyticsSession analyticsModule, int marginBottom) {
      // When a recycled holder arrives with a different state, it is first removed from the old
      // state's listeners and like view, so the old post can no longer drive this row's views.
      if (cardViewHolder.postState != null
              && cardViewHolder.postState != state) {
         cardViewHolder.postState.removeStateListener(cardViewHolder);
         cardViewHolder.postState.unbindLikeView(cardViewHolder.likeView);
         FeedItemViewState prevState = cardViewHolder.postState;
         SlideInAndOutIconView slideOutView = cardViewHolder.actions.iconView;
         // The slide icon listener is cleared only if the old state still points at this holder's
         // icon view; a state now bound to another row's icon keeps its listener.
         if (prevState.slideIcon == slideOutView) {
            prevState.setSlideIconListener((IconAnimationListener) null);
         }
      }
      cardViewHolder.postState = state;
      cardViewHolder.item = feedItem;
      state.addStateListener(cardViewHolder);
      LikeActionView likeView = cardViewHolder.likeView;
      // The like heart is set to zero scale at full alpha before the state binds it, so a recycled
      // row starts with the heart hidden.
      likeView.setScaleX(0.0f);
      likeView.setScaleY(0.0f);
      likeView.setAlpha(1.0f);
      state.bindLikeView(cardViewHolder.likeView);
      FeedItem subFeedItem = feedItem.getMainMedia();
      bindMedia(cardViewHolder, cardViewHolder.mediaLayout, cardViewHolder.imageView, subFeedItem, state, imageListener, analyticsModule);
      cardViewHolder.mediaLayout.setOnTouchListener(
              new MediaGestureTouchListener(this, cardViewHolder, carouselIndex, feedItem,
                      state));
      CtaBinder.bindCta(cardViewHolder.overlayControls, feedItem, state,
              context, callbacks);
      MediaDebugLines.setupDebugLines(cardViewHolder.carouselIndicator);
      if (videoBinder == null) {
         videoBinder = new MediaVideoBinder();
      }
      // Video handling depends only on the main media's type, so a video among the thumbnails gets
      // no video binding here.
      videoBinder.bind(cardViewHolder.actionsView, cardViewHolder.imageView,
              outerIndex, subFeedItem.mediaType
              == MediaType.VIDEO, subFeedItem.getPlaybackInfo(), state);

      SlideInIconBinder.bindSlideInIcon(cardViewHolder.actions, subFeedItem, state);
      // Handed to the zero-rating binder; it carries the same item, state and carousel index as
      // the touch listeners.
      DeferredMediaAction userBinder = new DeferredMediaAction(this, feedItem, state, carouselIndex, cardViewHolder);
      ZeroRatingPlayButton mediaControlsHolder = cardViewHolder.mediaControls;
      boolean isOverlay = false;
      ZeroRatingPlayButtonBinder.bindZeroRating(mediaControlsHolder, session, userBinder, isOverlay,
               includeHeader, marginBottom);
      // carouselMedia must hold at least one more item than there are thumbnail layouts: with
      // three layouts the loop reads indexes 1, 2 and 3, so a list of three items fails on the
      // last read.
      for (int i = 0; i < cardViewHolder.mediaLayouts.length; i++) {
         MediaFrameLayout layout = cardViewHolder.mediaLayouts[i];
         IgProgressImageView imageView = cardViewHolder.imageViews[i];
         // the main media comes first, so the thumbnails start at the second item
         int mediaIndex = i + 1;
         FeedItem mediaItem = feedItem.carouselMedia.get(mediaIndex);
         bindMedia(cardViewHolder, layout, imageView, mediaItem, state, imageListener, analyticsModule);
         // The tap listener gets the thumbnail position i, counted from 0, not mediaIndex.
         layout.setOnTouchListener(
                 new MediaTapTouchListener(this, cardViewHolder, layout, i, carouselIndex,
                         feedItem, state));
      }
      // Whether the call to action shows depends on slotIndex, while its text is built from
      // cachedPosition; both come from the same state. INVISIBLE keeps the view's space, so the
      // row height does not change when it hides.
      boolean overlay = SponsoredUtils.shouldShowCta(feedItem, state.slotIndex);
      if (overlay) {
         cardViewHolder.ctaView.setVisibility(View.VISIBLE);
         cardViewHolder.ctaLabel.setText(
                 SponsoredUtils.getCtaText(context, feedItem, state.cachedPosition));
         cardViewHolder.ctaView.setOnTouchListener(
                 new ItemTouchListener(this, cardViewHolder, feedItem, state));
      } else {
         cardViewHolder.ctaView.setVisibility(View.INVISIBLE);
      }
   }

}
