/*
 * Adapts an ElementGroup of canvas blocks for a RecyclerView and also answers
 * android.widget.Adapter calls, so list preloaders can read blocks by position. onCreateViewHolder
 * maps each view type back to a BlockType and inflates a matching holder. onBindViewHolder then
 * reads the block at the same position, casts holder and block to the classes for that BlockType
 * and binds them, throwing for any type outside the seven it handles. Slideshow, video and
 * swipe-to-open binds share one CanvasBlockState per block id, so page position and hint animation
 * survive holder recycling. Video binds also reconcile the holder with playerController, which
 * must be set before any video block is bound.
 */
package com.bririnix.canvas.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.bririnix.android.R;
import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.core.data.block.Block;
import com.bririnix.canvas.core.data.block.ButtonBlock;
import com.bririnix.canvas.core.data.block.type.BlockType;
import com.bririnix.canvas.core.model.data.ElementGroup;
import com.bririnix.canvas.core.data.style.BlockStyle;
import com.bririnix.canvas.core.data.style.ButtonStyle;
import com.bririnix.canvas.core.ui.style.StyleUtil;
import com.bririnix.canvas.holder.ButtonClickListener;
import com.bririnix.canvas.holder.CanvasButtonBlockHolder;
import com.bririnix.canvas.holder.CanvasCompositeBlockHolder;
import com.bririnix.canvas.block.CanvasMediaBinder;
import com.bririnix.canvas.block.CanvasMediaViewHolder;
import com.bririnix.canvas.holder.HashtagClickEvent;
import com.bririnix.canvas.holder.IconDrawables;
import com.bririnix.canvas.holder.MediaTouchListener;
import com.bririnix.canvas.holder.MentionClickEvent;
import com.bririnix.canvas.holder.OpenProfileEvent;
import com.bririnix.canvas.block.ProductClickListener;
import com.bririnix.canvas.holder.ShowCaptionEvent;
import com.bririnix.canvas.holder.ShowLocationEvent;
import com.bririnix.canvas.viewholder.SmallMediaRowHelper;
import com.bririnix.canvas.holder.SpanLists;
import com.bririnix.canvas.holder.SpanListsSnapshot;
import com.bririnix.canvas.holder.ViewMediaEvent;
import com.bririnix.canvas.section.Carousel;
import com.bririnix.canvas.section.ComposedSection;
import com.bririnix.canvas.section.MediaSection;
import com.bririnix.canvas.section.StickerSection;
import com.bririnix.canvas.section.TextSection;
import com.bririnix.canvas.section.VodSection;
import com.bririnix.canvas.playback.CanvasPlaybackController;
import com.bririnix.canvas.playback.VideoPlaybackController;
import com.bririnix.canvas.view.CanvasSlideshowAdapter;
import com.bririnix.feed.autoplay.cache.LocalMediaFiles;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.PlaybackPhase;
import com.dalnera.common.network.request.AsyncRequestQueue;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.model.image.ImageQuality;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView adapter over an ElementGroup that also implements android.widget.Adapter, so preloaders
 * can read blocks by position. Per-block UI state is cached by block id.
 */
public final class CanvasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Adapter {
   /**
    * Source of every count and block; getItemCount, getCount, getItem and each bind index into it
    * by adapter position.
    */
   public final ElementGroup items;
   /**
    * Handed to the binders, click listeners and slideshow adapters created during binding.
    */
   private final TranslateAnimator canvasDelegate;
   /**
    * Keyed by Block.getId(). Entries are created on demand by getOrCreateState and nothing here
    * removes them, so two blocks with the same id share one state.
    */
   private final Map<String, CanvasBlockState> cachedViewModels;
   private final Context context;
   public ComposedSection presenter;
   /**
    * Read on every VIDEO bind without a null check. It is public and the constructor does not set
    * it, so it has to be assigned before a video block is bound.
    */
   public CanvasPlaybackController playerController;

   public CanvasAdapter(ElementGroup items, TranslateAnimator canvasDelegate, Context context) {
      this.items = items;
      this.canvasDelegate = canvasDelegate;
      this.context = context;
      this.cachedViewModels = new HashMap<>();
   }

   @Override
   public final void registerDataSetObserver(DataSetObserver observer) {}

   @Override
   public final void unregisterDataSetObserver(DataSetObserver observer) {}

   @Override
   public final int getCount() {
      return this.items.getBlockCount();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.getBlock(position);
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      return null;
   }

   /**
    * Each BlockType carries its own viewType int, and onCreateViewHolder turns it back with
    * BlockType.fromViewType, so the two mappings must stay in step.
    */
   @Override
   public final int getItemViewType(int position) {
      return this.items.getBlock(position).getType().viewType;
   }

   @Override
   public final int getViewTypeCount() {
      return 0;
   }

   @Override
   public final boolean isEmpty() {
      return this.items.getBlockCount() == 0;
   }

   @Override
   public final int getItemCount() {
      return this.items.getBlockCount();
   }

   /**
    * The holder class chosen here for each BlockType must match the cast in onBindViewHolder for
    * that type, or binding throws ClassCastException.
    */
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      BlockType type = BlockType.fromViewType(viewType);
      RecyclerView.ViewHolder vh;
      if(type == BlockType.PHOTO) {
         vh = new CanvasMediaViewHolder(CanvasMediaBinder.inflateBlock(parent));
      } else if(type == BlockType.SLIDESHOW) {
         vh = new IconDrawables(LayoutInflater.from(parent.getContext()).inflate(R.layout.canvas_slideshow_block, parent, false));
      } else if(type == BlockType.BUTTON) {
         vh = new CanvasButtonBlockHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.canvas_button_block, parent, false));
      } else if(type == BlockType.RICH_TEXT) {
         vh = new ShowCaptionEvent(LayoutInflater.from(parent.getContext()).inflate(R.layout.canvas_text_block, parent, false));
      } else if(type == BlockType.VIDEO) {
         vh = new SmallMediaRowHelper(LayoutInflater.from(parent.getContext()).inflate(R.layout.canvas_media_block, parent, false));
      } else if(type == BlockType.SWIPE_TO_OPEN) {
         vh = new OpenProfileEvent(LayoutInflater.from(parent.getContext()).inflate(R.layout.canvas_swipe_to_open_block, parent, false));
      } else {
         // Only the last accepted type reaches the composite holder below; any other view type
         // fails fast here.
         if(type != BlockType.INSTAGRAM_PRODUCT) {
            throw new UnsupportedOperationException("Unsupported Canvas view type");
         }

         LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         vh = new CanvasCompositeBlockHolder(inflater.inflate(R.layout.canvas_composite_block, parent, false));
      }

      return vh;
   }

   /**
    * Creates a state lazily on the first request for a block id and returns that same instance on
    * later binds. For example, binding a slideshow, scrolling it away and binding it again yields
    * one object, so its currentPage carries over.
    */
   public final CanvasBlockState getOrCreateState(Block block) {
      CanvasBlockState state = this.cachedViewModels.get(block.getId());
      if(state == null) {
         state = new CanvasBlockState();
         this.cachedViewModels.put(block.getId(), state);
      }

      return state;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // Stays null unless the video controller has a playback state, so the holder comparison
       // further down is false when nothing holds playback.
       SmallMediaRowHelper smallMediaRowHelper = null;

       Block block = this.items.getBlock(position);
      BlockType type = block.getType();
      if(type == BlockType.PHOTO) {
         CanvasMediaBinder.bindItem(this.context, (CanvasMediaViewHolder)holder, (MediaSection)block, this.canvasDelegate, "image", block.getId());
      } else if(type == BlockType.SLIDESHOW) {
         IconDrawables slideshowHolder = (IconDrawables)holder;
         StickerSection slideshow = (StickerSection)block;
         CanvasBlockState state = this.getOrCreateState(block);
         TranslateAnimator delegate = this.canvasDelegate;
         // A recycled slideshow holder may still be the bound view of another block's state. That
         // state is unbound only if its weak reference points at this very holder, so its hint
         // animator stops driving this holder's hint view on behalf of the wrong block.
         if(slideshowHolder.state != null && slideshowHolder.state != state) {
            CanvasBlockState previousState = slideshowHolder.state;
            if(previousState.viewRef != null && previousState.viewRef.get() == slideshowHolder) {
               previousState.bindView(null);
            }
         }

         slideshowHolder.state = state;
         // Old page listeners are cleared before the saved page is restored. Otherwise a listener
         // from an earlier bind would see the restore, and only the SpanListsSnapshot added after
         // setAdapter listens from then on.
         slideshowHolder.pager.listeners.clear();
         slideshowHolder.pager.setPosition(state.currentPage, 0.0D, false);
         slideshowHolder.pager.setAdapter(new CanvasSlideshowAdapter(slideshow, delegate));
         slideshowHolder.pager.setExtraBufferSize(2);
         slideshowHolder.pager.setPageSpacing(0.0F);
         slideshowHolder.pager.loopEnabled = false;
         slideshowHolder.pager.addPageListener(new SpanListsSnapshot(slideshowHolder, state));
         // The indicator's page count comes from the slideshow's child block count, and the
         // current page comes from the saved state.
         CirclePageIndicator indicator = slideshowHolder.pageIndicator;
         int currentPage = state.currentPage;
         int pageCount = slideshow.items.getBlockCount();
         indicator.setCurrentPage(currentPage);
         indicator.pageCount = pageCount;
         indicator.requestLayout();
         slideshowHolder.pageIndicator.setSelectedPage(state.currentPage, false);
         // The swipe hint is shown only when the indicator has more than one page. The hint view
         // is reset to zero offset and full alpha before the state's animator takes it over.
         if(!slideshowHolder.pageIndicator.isSinglePage()) {
            slideshowHolder.hintView.setVisibility(View.VISIBLE);
            slideshowHolder.hintView.setTranslationX(0.0F);
            slideshowHolder.hintView.setAlpha(1.0F);
            state.bindView(slideshowHolder);
            // One animator is created per block state and reused across binds. bindView above ran
            // while the animator was still null, so a new animator is pointed at the view
            // reference here.
            if(state.animator == null) {
               state.animator = new SwipeHintAnimator();
               if(state.viewRef != null) {
                  state.animator.setTarget(state.viewRef);
               }
            }

            // If the animator is already running from an earlier bind, this call does nothing.
            state.animator.start();
         }

         // The style is cast to BlockStyle to read padding, so a slideshow's style must be a
         // BlockStyle.
         StyleUtil.applyPadding(slideshowHolder.backgroundView, ((BlockStyle)slideshow.getStyle()).padding);
         slideshowHolder.backgroundView.setBackgroundColor(slideshow.getStyle().backgroundColor);
      } else if(type == BlockType.BUTTON) {
         Context context = this.context;
         CanvasButtonBlockHolder buttonHolder = (CanvasButtonBlockHolder)holder;
         ButtonBlock button = (ButtonBlock)block;
         TranslateAnimator delegate = this.canvasDelegate;
         buttonHolder.label.setText(button.getText());
         buttonHolder.label.setTextDescriptor(button.getTextDescriptor());
         // The click listener is replaced or cleared on every bind, so a recycled button holder
         // never keeps a listener from an earlier block.
         if(!com.facebook.s.o.a(button.getActions())) {
            buttonHolder.button.setOnClickListener(new ButtonClickListener(delegate, button));
         } else {
            buttonHolder.button.setOnClickListener(null);
         }

         StyleUtil.applyPadding(buttonHolder.container, ((BlockStyle)button.getStyle()).padding);
         buttonHolder.container.setBackgroundColor(button.getStyle().backgroundColor);
         // The button background is built from the style's text color and the ButtonStyle border
         // color, so a button block's style must be a ButtonStyle.
         DisplayUtil.setBackground(buttonHolder.button, StyleUtil.createButtonBackground(context, button.getStyle().textColor, ((ButtonStyle)button.getStyle()).borderColor));
      } else if(type == BlockType.RICH_TEXT) {
          // Top-level text blocks pass false as the last argument; inside a composite block, only
          // the child at index 1 passes true.
          HashtagClickEvent.bind((ShowCaptionEvent)holder, (Carousel)block, false);
      } else if(type == BlockType.VIDEO) {
         Context context = this.context;
         SmallMediaRowHelper videoHolder = (SmallMediaRowHelper)holder;
         VodSection video = (VodSection)block;
         CanvasBlockState state = this.getOrCreateState(block);
         TranslateAnimator delegate = this.canvasDelegate;
         // The aspect ratio is set from the poster image before loading, so the view can size
         // itself before the image arrives.
         videoHolder.videoView.aspectRatio = video.image.getAspectRatio();
         videoHolder.mediaImage.setImageRenderer(ViewMediaEvent.INSTANCE);
         videoHolder.mediaImage.setProgressiveImageConfig(new AsyncRequestQueue());
         videoHolder.mediaImage.setEnableProgressBar(true);
         videoHolder.mediaImage.setOnClickListener(new MediaTouchListener(delegate, video));
         IgProgressImageView mediaImage = videoHolder.mediaImage;
         MentionClickEvent loadListener = new MentionClickEvent(delegate);
         // The listener is stored under a fixed resource id in loadListeners rather than appended.
         mediaImage.loadListeners.put(R.id.listener_id_for_media_video_binder, loadListener);
         // The locally cached file is used only on API 21 or later, when LocalMediaFiles has the
         // video id and the block's state has a non-zero previousPage. In any other case the
         // default-quality image URL is loaded.
         if(Build.VERSION.SDK_INT >= 21 && LocalMediaFiles.isCached(video.getId()) && state.previousPage != 0) {
            Uri fileUri = Uri.fromFile(LocalMediaFiles.getFile(context, video.getId()));
            videoHolder.mediaImage.setLocalUrl(fileUri.toString(), true);
         } else {
            videoHolder.mediaImage.setUrl(video.image.select(context, ImageQuality.DEFAULT).url);
         }

         StyleUtil.applyPadding(videoHolder.mediaGroup, ((BlockStyle)video.getStyle()).padding);
         videoHolder.mediaGroup.setBackgroundColor(video.getStyle().backgroundColor);
         CanvasPlaybackController playbackController = this.playerController;
         SmallMediaRowHelper boundHolder = (SmallMediaRowHelper)holder;
         VodSection boundVideo = (VodSection)block;
         PlaybackState playerState = playbackController.controller.getPlayerState();
         // Reconciliation runs only while the player is PLAYING or its state is in the PREPARING
         // phase; otherwise the holder is left as bound above.
         if(playerState == PlaybackState.PLAYING || playerState.phase == PlaybackPhase.PREPARING) {
            VideoPlaybackController controller = playbackController.controller;
            if(controller.playbackState != null) {
                smallMediaRowHelper = controller.playbackState.holder;
            }
            // isBoundHolder means this row's holder is the one attached to current playback;
            // isBoundItem means this row's block is the item being played.
            boolean isBoundHolder = boundHolder.equals(smallMediaRowHelper);
            boolean isBoundItem = boundVideo.equals(playbackController.controller.getCurrentItem());
            // The holder was playing another video and now shows a different block, so playback
            // stops instead of continuing in the recycled row.
            if(isBoundHolder && !isBoundItem) {
               playbackController.controller.stopPlayback(false);
            } else if(!isBoundHolder && isBoundItem) {
               VideoPlaybackController activeController = playbackController.controller;
               if(activeController.playbackState != null && activeController.playbackState.holder != boundHolder) {
                  activeController.playbackState.holder = boundHolder;
                  activeController.player.setVideoView(boundHolder.videoView);
               }
            }
         }
      } else if(type == BlockType.SWIPE_TO_OPEN) {
          // Swipe-to-open binding is delegated, and it shares the block's persistent state with
          // the animator and page logic.
          ShowLocationEvent.bind((OpenProfileEvent) holder, (ComposedSection) block, this.getOrCreateState(block), canvasDelegate);
      } else {
         if(type != BlockType.INSTAGRAM_PRODUCT) {
            throw new UnsupportedOperationException("Unsupported Canvas view type");
         }

         Context context = this.context;
         CanvasCompositeBlockHolder compositeHolder = (CanvasCompositeBlockHolder)holder;
         TextSection product = (TextSection)block;
         TranslateAnimator delegate = this.canvasDelegate;
         // Child holders are created once per composite holder, one per child block at its index.
         // Later binds reuse them.
         if(compositeHolder.blocks == null) {
            compositeHolder.blocks = new ArrayList<>();

            for(int i = 0; i < product.richText.getBlockCount(); ++i) {
                SpanLists.createChild(product.richText.getBlock(i).getType(), compositeHolder, i);
            }
         }

         // Every child is rebound. A PHOTO or RICH_TEXT child whose slot is missing or holds the
         // wrong holder class first gets a new child holder at index i, so the casts below hold.
         // Children of other types are skipped.
         for(int i = 0; i < product.richText.getBlockCount(); ++i) {
            Block child = product.richText.getBlock(i);
            switch(child.getType()) {
            case PHOTO:
               if(i >= compositeHolder.blocks.size() || !(compositeHolder.blocks.get(i) instanceof CanvasMediaViewHolder)) {
                  SpanLists.createChild(child.getType(), compositeHolder, i);
               }

               CanvasMediaBinder.bindItem(context, (CanvasMediaViewHolder)compositeHolder.blocks.get(i), (MediaSection)child, delegate, "product", child.getId());
               break;
            case RICH_TEXT:
               if(i >= compositeHolder.blocks.size() || !(compositeHolder.blocks.get(i) instanceof ShowCaptionEvent)) {
                  SpanLists.createChild(child.getType(), compositeHolder, i);
               }

                HashtagClickEvent.bind((ShowCaptionEvent)compositeHolder.blocks.get(i), (Carousel)child, i == 1);
               break;
            default:
               break;
            }
         }

         // As with buttons, the container listener is set or cleared on every bind so a recycled
         // holder carries no stale product listener.
         if(!com.facebook.s.o.a(product.getActions())) {
            compositeHolder.container.setOnClickListener(new ProductClickListener(delegate, product));
         } else {
            compositeHolder.container.setOnClickListener(null);
         }

         StyleUtil.applyPadding(compositeHolder.container, ((BlockStyle)product.getStyle()).padding);
         compositeHolder.container.setBackgroundColor(product.getStyle().backgroundColor);
      }

   }
}
