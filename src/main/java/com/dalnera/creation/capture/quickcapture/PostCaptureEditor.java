/*
 * Runs the post-capture edit screen. The constructor finds the edit buttons in the root view,
 * wires each one to its tap listener, builds the colour palette, the drawing EditController and
 * the StickerEventBus, and enterMode then prepares them for the captured photo or video. Edit
 * targets (the drawing, the sticker layer, a text overlay) take the screen through
 * setCurrentTarget and give it back through onExit, which hide and restore the other buttons, the
 * share helper and the pending-media indicator. Tracking, preview and getMedia calls are forwarded
 * to delegate, which is set from outside and must be in place before they arrive. At share time
 * the getters read the sticker bus for positioned story items, stickers and drawable layers.
 */
package com.dalnera.creation.capture.quickcapture;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.audience.AudienceController;
import com.bririnix.camera.effect.encoding.EffectManager;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.people.PeopleTag;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.overlay.ReelItemComparator;
import com.bririnix.reels.overlay.ReelItemExtractor;
import com.bririnix.reels.tracking.TrackedRegion;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.cache.store.PageSource;
import com.bririnix.cache.store.user.UserPageSources;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.api.request.RequestMode;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.ui.widget.adapter.AdapterCallback;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.creation.capture.assets.model.StickerGroup;
import com.dalnera.creation.capture.assets.nearby.NearbyAssetsApi;
import com.dalnera.creation.capture.assets.nearby.NearbyAssetsCache;
import com.dalnera.creation.capture.assets.nearby.NearbyAssetsCallback;
import com.dalnera.creation.capture.assets.nearby.NearbyAssetsResult;
import com.dalnera.creation.capture.effects.fetch.EffectFetchResult;
import com.dalnera.creation.capture.assets.drawable.DrawableWrapper;
import com.dalnera.creation.capture.sticker.drawable.GestureDrawable;
import com.dalnera.creation.capture.assets.stickers.TimestampStickerHelper;
import com.dalnera.creation.capture.palette.ColourPaletteAdapter;
import com.dalnera.creation.capture.quickcapture.filter.DecorDrawableUnwrapper;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.preview.MediaState;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.creation.capture.quickcapture.textoverlay.TextLayoutData;
import com.dalnera.location.intf.LocationPlugin;
import com.dalnera.model.sticker.Sticker;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.text.TextSpans;
import com.dalnera.ui.text.TextStyle;
import com.dalnera.ui.widget.drawing.ColourSelectionListener;
import com.dalnera.ui.widget.drawing.FloatingIndicator;
import com.dalnera.ui.widget.interactive.DrawableParams;
import com.dalnera.ui.widget.interactive.DrawableParamsBuilder;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;
import com.dalnera.util.creation.CreationUtil;
import com.dalnera.util.media.MediaItemInfo;
import com.dalnera.util.media.VideoClip;
import com.dalnera.util.orientation.OrientationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;

public final class PostCaptureEditor implements QuickCaptureListener, ShareBarCallbacks, RegionTrackingListener, EditTargetListener, QuickCaptureCallbacks, EditorPresenter {
   /**
    * The number of buttons the toolbar was last sized for. It starts at 0 and any real count is at
    * least 4, so the first layoutEditButtons call with a measured toolbar always resizes.
    */
   private int editButtonCount;
   FeedItem feedItem;
   int captureState;
   public MediaItemInfo mediaInfo;
   /**
    * The edit target that holds the screen, or null. applyColour and onExit compare it by identity
    * with editController and stickerEventBus.
    */
   public Object currentTarget;
   /**
    * Not assigned in this class. Every tracking, preview and getMedia callback below dereferences
    * it, so it must be set before they arrive.
    */
   CapturedVideoController delegate;
   /**
    * Set by enterMode and never cleared here. show, hide and the image prefetch in prefetchMedia
    * do nothing until it is true.
    */
   boolean modeEntered;
   /**
    * Built in the field initializer so it already exists when the constructor hands it to the
    * palette adapter.
    */
   private final ColourSelectionListener colourListener = new PaletteColourListener(this);
   final MediaStack mediaStack;
   final StateMachine<CaptureAction> stateMachine;
   final UserSession userSession;
   final View rootView;
   private final OrientationListener orientationListener;
   final CameraSession cameraSession;
   /**
    * One of the conditions enterMode checks before it inflates the more options button. The other
    * is the experiment flag or the user being eligible.
    */
   private final boolean moreOptionsEnabled;
   private final View shutterButton;
   private final ImageView cancelButton;
   final ImageView muteButton;
   /** The mute button, under the name the video preview reads. */
   final ImageView soundButton;
   final FloatingIndicator strokeWidthIndicator;
   final float largeOffset;
   final float smallOffset;
   final ReboundViewPager palettePager;
   /**
    * The preferred square size of each edit button in pixels. layoutEditButtons goes below it only
    * when the whole row would overflow the toolbar.
    */
   private final int editButtonSize;
   private final ViewGroup editButtonsToolbar;
   private final ImageView assetButton;
   private final ImageView addTextButton;
   private final ImageView drawButton;
   private final View doneButton;
   private final ImageView saveButton;
   public final BrandedContentTagController brandedContentTagController;
   /** The same controller, under the name the tagging upsell dialog reads. */
   public final BrandedContentTagController tagController;
   /** The camera's tooltips (CameraSession hands on the camera controller's). */
   public TooltipController tooltipController;
   final VideoPlaybackDelegate videoDelegate;
   final EffectManager effectManager;
   private final ShareOptionsBar shareOptionsBar;
   final ShareHelper shareHelper;
   private final MoveMotionResult moveMotionResult;
   final PendingMediaStateHelper pendingMediaStateHelper;
   private View faceFilterButton;
   private PostCaptureEffectPicker effectPicker;
   public final EditController editController;
   /** The edit controller, under the name the video preview reads for the drawing layer. */
   public final EditController drawingController;
   public final StickerEventBus stickerEventBus;
   /**
    * How far a fading button slides. A button at alpha a is translated by (a - 1) times this
    * value, so at alpha 1 it sits in place and at alpha 0 it is offset by minus the full value.
    */
   private final float shutterTranslationY;

   public PostCaptureEditor(boolean isCaptureFunctional, MediaStack mediaStack, StateMachine<CaptureAction> mediaSource, UserSession session, android.support.v4.app.LoaderManager fragmentManager, View rootView, InteractiveDrawableContainer interactiveDrawableContainer, LazyView textLayoutStub, AdapterCallback adapterCallback, VideoPlaybackDelegate videoDelegate, EffectManager effectManager, ShareOptionsBar shareOptionsBar, ShareHelper shareHelper, MoveMotionResult moveMotionResult, PendingMediaStateHelper pendingMediaStateHelper, BaseFragment fragment, OrientationListener locationHelper, boolean moreOptionsEnabled, ContactMyPicClickListener contactMyPicClickListener, CameraSession quickCaptureState) {
      this.mediaStack = mediaStack;
      this.stateMachine = mediaSource;
      // A null session is rejected before any helper is built, because the tag controller, the
      // edit controller, the autocomplete source and the sticker bus all take it.
      if(session == null) {
         throw new NullPointerException();
      }
      this.userSession = session;
      this.rootView = rootView;
      this.orientationListener = locationHelper;
      this.cameraSession = quickCaptureState;
      this.moreOptionsEnabled = moreOptionsEnabled;
      this.shutterButton = rootView.findViewById(R.id.camera_shutter_button);
      this.cancelButton = (ImageView)rootView.findViewById(R.id.cancel_button);
      this.muteButton = (ImageView)rootView.findViewById(R.id.video_mute_button);
      this.soundButton = this.muteButton;
      this.strokeWidthIndicator = (FloatingIndicator)rootView.findViewById(R.id.floating_stroke_width_indicator);
      this.largeOffset = DisplayUtil.dpToPx(rootView.getResources().getDisplayMetrics(), 80.0F);
      this.smallOffset = DisplayUtil.dpToPx(rootView.getResources().getDisplayMetrics(), 40.0F);
      this.palettePager = (ReboundViewPager)rootView.findViewById(R.id.colour_palette_pager);
      // Colour picks on the palette reach colourListener and from there applyColour.
      this.palettePager.setAdapter(new ColourPaletteAdapter(rootView.getContext(), this.colourListener));
      this.palettePager.setItemPositioner(new ReboundPagerListener(this));
      // The indicator is set to page 0 of three pages, and requestLayout makes it lay out again
      // with that count before the pager attaches it.
      CirclePageIndicator paletteIndicator = (CirclePageIndicator)rootView.findViewById(R.id.colour_palette_pager_indicator);
      paletteIndicator.setCurrentPage(0);
      paletteIndicator.pageCount = 3;
      paletteIndicator.requestLayout();
      this.palettePager.attachPageIndicator(paletteIndicator);
      this.editButtonSize = fragment.getResources().getDimensionPixelSize(R.dimen.quick_capture_edit_button_dim);
      this.editButtonsToolbar = (ViewGroup)rootView.findViewById(R.id.edit_buttons_toolbar);
      this.assetButton = (ImageView)rootView.findViewById(R.id.asset_button);
      this.addTextButton = (ImageView)rootView.findViewById(R.id.add_text_button);
      this.drawButton = (ImageView)rootView.findViewById(R.id.draw_button);
      this.doneButton = rootView.findViewById(R.id.done_button);
      ImageView saveButton;
      // The save button is looked up only when AudienceController.isAvailable(). Otherwise it
      // stays null, and layoutEditButtons and setControlsAlpha check for null before using it.
      if(AudienceController.isAvailable()) {
         saveButton = (ImageView)rootView.findViewById(R.id.camera_save_button);
      } else {
         saveButton = null;
      }

      this.saveButton = saveButton;
      this.brandedContentTagController = new BrandedContentTagController(mediaStack, rootView, fragment, this, session);
      this.tagController = this.brandedContentTagController;
      this.videoDelegate = videoDelegate;
      this.effectManager = effectManager;
      this.shareOptionsBar = shareOptionsBar;
      this.shareHelper = shareHelper;
      this.moveMotionResult = moveMotionResult;
      this.pendingMediaStateHelper = pendingMediaStateHelper;
      // The face filter button stub is inflated, and the effect picker built, only under this
      // experiment. faceFilterButton otherwise stays null, and every later use checks for that.
      if(AccessExperiments.postSmileEnabled.getValue().booleanValue()) {
         this.faceFilterButton = ((ViewStub)rootView.findViewById(R.id.post_capture_facefilter_button_stub)).inflate();
         this.effectPicker = new PostCaptureEffectPicker(mediaSource, rootView, this);
      }

      // Each button gets its own DragStateBuilder: the listener is set and build() wires it to the
      // button. The local variable is then reused for the next button.
      DragStateBuilder dragStateBuilder = new DragStateBuilder(this.assetButton);
      dragStateBuilder.listener = new AssetButtonListener(this);
      dragStateBuilder.build();
      dragStateBuilder = new DragStateBuilder(this.addTextButton);
      dragStateBuilder.listener = new AddTextButtonListener(this);
      dragStateBuilder.build();
      dragStateBuilder = new DragStateBuilder(this.muteButton);
      dragStateBuilder.listener = new MuteButtonListener(this);
      dragStateBuilder.build();
      dragStateBuilder = new DragStateBuilder(this.drawButton);
      dragStateBuilder.listener = new DrawButtonListener(this);
      dragStateBuilder.build();
      dragStateBuilder = new DragStateBuilder(this.cancelButton);
      dragStateBuilder.listener = new CancelButtonListener(this);
      dragStateBuilder.build();
      dragStateBuilder = new DragStateBuilder(this.doneButton);
      dragStateBuilder.listener = new DoneButtonListener(this);
      dragStateBuilder.build();
      if(this.faceFilterButton != null) {
         dragStateBuilder = new DragStateBuilder(this.faceFilterButton);
         dragStateBuilder.listener = new LongPressListener(this);
         dragStateBuilder.build();
      }

      // Built after the palette pager and indicator exist, because the edit controller takes both
      // of them.
      this.editController = new EditController(this.mediaStack, this.userSession, rootView, this, textLayoutStub, this.palettePager, paletteIndicator, contactMyPicClickListener);
      this.drawingController = this.editController;
      // The mention autocomplete source is seeded with a one-element list holding the session's
      // own user, and is then handed to the sticker bus.
      PageSource userSource = UserPageSources.create(this.userSession, new LoaderHelper(fragment.getContext(), fragmentManager), "autocomplete_user_list", new UserAutocompleteListener(this), Collections.singletonList(session.user), null, false);
      // The sticker bus is built after the edit controller and receives this editor, so its
      // callbacks come back to the methods below.
      this.stickerEventBus = new StickerEventBus(isCaptureFunctional, this.mediaStack, this.stateMachine, session, fragmentManager, rootView, interactiveDrawableContainer, textLayoutStub, adapterCallback, this, userSource, fragment, this.orientationListener, contactMyPicClickListener);
      this.shutterTranslationY = (float)rootView.getResources().getDimensionPixelOffset(R.dimen.quick_capture_shutter_translation_y);
   }

   /**
    * When the share bar shows, the drawing camera view resumes if a session is active. A drawing
    * that was ACTIVE or SUSPENDED goes back to ACTIVE, and any other mode, STARTED included, is
    * left unchanged.
    */
   @Override
   public final void onShareBarShown() {
      EditController editController = this.editController;
      if(editController.activeSession != null) {
         editController.getCameraView().controller.resume();
      }

      if(editController.mode == EditMode.ACTIVE || editController.mode == EditMode.SUSPENDED) {
         editController.setMode(EditMode.ACTIVE);
      }

   }

   /**
    * When the share bar hides, the sticker selection is cleared and every tracked and pending
    * region is marked invalidated before the tracker resets. The drawing camera view is then
    * paused if a session is active.
    */
   @Override
   public final void onShareBarHidden() {
      StickerEventBus bus = this.stickerEventBus;
      bus.clearSelection();
      ReaderCallbacks readerCallbacks = bus.readerCallbacks;
      // The SparseArrays are walked by index with valueAt, so each entry is marked whatever its
      // key is.
      for(int i = 0; i < readerCallbacks.trackedRegions.size(); ++i) {
         readerCallbacks.trackedRegions.valueAt(i).invalidated = true;
      }

      for(int i = 0; i < readerCallbacks.pendingRegions.size(); ++i) {
         readerCallbacks.pendingRegions.valueAt(i).invalidated = true;
      }

      bus.tracker.reset();
      EditController editController = this.editController;
      if(editController.activeSession != null) {
         editController.getCameraView().controller.pause();
      }

   }

   @Override
   public final void setDisplayMode(int mode) {
   }

   /**
    * Renders the sticker layer onto a canvas, such as the exported media, rather than onto the
    * screen.
    */
   public final void drawOverlays(Canvas canvas) {
      StickerEventBus bus = this.stickerEventBus;
      Set<Integer> activeIds = bus.readerCallbacks.getActiveIds();
      List hiddenIds = new ArrayList<>();
      // Drawables hidden for this pass are collected so they can be shown again after drawing.
      bus.drawableContainer.forEachDrawable(new HiddenDrawableCollector(bus, activeIds, hiddenIds));
      bus.drawableContainer.draw(canvas);
      // Every drawable that the collector hid for this pass is made visible again. Without this
      // loop, the on-screen stickers would stay invisible after a render.
      for(int i = 0; i < hiddenIds.size(); ++i) {
         int drawableId = (Integer)hiddenIds.get(i);
         bus.drawableContainer.setDrawableVisible(drawableId, true);
      }

   }

   /**
    * Maps alpha in 0..1 to image alpha 0..255 (0.5 gives 127 after truncation) and slides the view
    * by (alpha - 1) times shutterTranslationY. The view is GONE (8) at exactly 0 and VISIBLE (0)
    * at any other value.
    */
   private void applyAlpha(ImageView view, float alpha) {
      view.setImageAlpha((int)(255.0F * alpha));
      view.setTranslationY((alpha - 1.0F) * this.shutterTranslationY);
      view.setVisibility(alpha != 0.0F ? 0 : 8);
   }

   /**
    * Prepares the screen for the captured media. editable decides whether the sticker layer, the
    * restored text overlay and the timestamp sticker are set up, and whether drawing is enabled.
    * The share helper, the nearby assets fetch, the more options button and the button layout
    * happen in either case.
    */
   public final void enterMode(MediaType mediaType, boolean editable) {
      this.modeEntered = true;
      this.editController.setMode(EditMode.STARTED);
      if(editable) {
         StickerEventBus bus = this.stickerEventBus;
         // Sticker tracking applies only to video, and only on API 18 or later.
         boolean trackingEnabled = mediaType == MediaType.VIDEO && Build.VERSION.SDK_INT >= 18;
         float motionOffset = this.moveMotionResult != null ? this.moveMotionResult.getValue() : 0.0F;
         bus.trackingEnabled = trackingEnabled;
         // The video preview controller is created once, the first time tracking is enabled, and
         // later enterMode calls reuse it.
         if(bus.videoPreviewController == null && bus.trackingEnabled) {
            bus.videoPreviewController = new VideoPreviewController(bus.videoView, bus);
         }

         // Vertical offset of the moved media, or 0 when no moveMotionResult was given. The
         // trackers add it to the positions they read.
         bus.readerCallbacks.verticalOffset = motionOffset;
         bus.setState(StickerEvent.VISIBLE);
         boolean useAdjustedTimestamp = AccessExperiments.useAdjustedTimestamp.getValue().booleanValue();
         boolean fromGallery;
         // Each branch sets mediaTimestamp and fromGallery for the timestamp sticker check after
         // the switch. Any type other than PHOTO or VIDEO throws.
         switch(bus.mediaSource.getMediaType()) {
         case PHOTO: {
            MediaItemInfo photo = bus.mediaSource.getPhoto();
            // Under the experiment the adjusted taken-at time is used; otherwise the raw takenAt
            // value is used.
            bus.mediaTimestamp = useAdjustedTimestamp ? photo.getAdjustedTakenAt() : photo.takenAt;
            fromGallery = photo.fromGallery;
            // Text typed over the photo before capture is rebuilt as a drawable on the sticker
            // layer, with its text, alignment and colour.
            TextLayoutData textOverlay = bus.mediaSource.textOverlay;
            if(textOverlay != null) {
               TextStyle style = TextSpans.getSpan(textOverlay.text, TextStyle.class);
               // Text without a TextStyle span falls back to the CLASSIC style.
               if(style == null) {
                  style = TextStyle.CLASSIC;
               }

               TextDrawable textDrawable = bus.createTextDrawable(bus.context, style);
               textDrawable.setText(StickerEventBus.formatText(textOverlay.text));
               textDrawable.setAlignment(textOverlay.alignment);
               textDrawable.setTextColour(textOverlay.textColour);
               textDrawable.setVisible(true, false);
               bus.textDrawable = textDrawable;
               DrawableParamsBuilder paramsBuilder = new DrawableParamsBuilder();
               // The restored text cannot be removed from the layer, its scale is capped by its
               // style's maxScale, and the tag marks it as the text overlay.
               paramsBuilder.removable = false;
               paramsBuilder.maxScale = style.config.maxScale;
               paramsBuilder.tag = "TextOverlayController";
               DrawableParams params = new DrawableParams(paramsBuilder);
               int drawableId = bus.drawableContainer.addDrawable(textDrawable, params);
               bus.updateControls();
               // Positioning needs the container's size. If the container is not laid out yet, a
               // layout listener does the positioning and applies the transform later, using the
               // same drawable id.
               if(android.support.v4.view.ViewCompat.isLaidOut(bus.drawableContainer)) {
                  bus.positionText(textDrawable);
                  if(textOverlay.transform != null) {
                     bus.drawableContainer.setTransform(drawableId, textOverlay.transform);
                  }
               } else {
                  bus.drawableContainer.addOnLayoutChangeListener(new TextLayoutListener(bus, textDrawable, textOverlay, drawableId));
               }
            }
            break;
         }
         case VIDEO: {
            VideoClip video = bus.mediaSource.getVideo();
            bus.mediaTimestamp = useAdjustedTimestamp ? video.getAdjustedTakenAt() : video.dateTakenMs;
            fromGallery = video.fromGallery;
            break;
         }
         default:
            throw new UnsupportedOperationException("Unknown media type");
         }

         // The timestamp sticker is offered only when auto stickers are on, the media came from
         // the gallery, and its timestamp is eligible and nonzero. It is posted to run 750 ms
         // later on the container's thread, and the runnable is kept on the bus.
         if(bus.autoStickersEnabled && fromGallery && TimestampStickerHelper.isEligible(bus.mediaTimestamp) && bus.mediaTimestamp != 0L) {
            bus.timestampRunnable = new TimestampStickerRunnable(bus);
            bus.drawableContainer.postDelayed(bus.timestampRunnable, 750L);
         }
      }

      if(this.shareHelper != null) {
         this.shareHelper.views.hintView.setVisibility(View.GONE);
         this.shareHelper.show();
      }

      if(this.pendingMediaStateHelper != null) {
         this.pendingMediaStateHelper.setVisible(true);
      }

      this.drawButton.setEnabled(editable);
      // The nearby sticker assets come either from a direct API request, answered through
      // EffectResultCallback, or from the shared cache's fetcher, answered through
      // NearbyAssetsCallback. Both use the last known location, and both end in prefetchMedia.
      if(AccessExperiments.nearbyAssetsApiEnabled.getValue().booleanValue()) {
         ApiRequest request = NearbyAssetsApi.createRequest(this.userSession, RequestMode.STANDARD, LocationPlugin.getInstance().getLastLocation());
         request.callback = new EffectResultCallback(this);
         AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
      } else {
         NearbyAssetsCache cache = NearbyAssetsCache.instance;
         UserSession session = this.userSession;
         Location lastLocation = LocationPlugin.getInstance().getLastLocation();
         cache.fetcher.fetch(session, false, new NearbyAssetsCallback(lastLocation, this));
      }

      boolean moreOptionsExperiment = AccessExperiments.moreOptionsButtonEnabled.getValue().booleanValue();
      boolean userEligible = this.userSession.user.canUseMoreOptions();
      // More options needs the screen to allow it, and then either the experiment or user
      // eligibility. For example, a screen that allows it and an eligible user show it even with
      // the experiment off.
      if(this.moreOptionsEnabled && (moreOptionsExperiment || userEligible)) {
         BrandedContentTagController tagController = this.brandedContentTagController;
         // The null check makes later enterMode calls reuse the button. A ViewStub is removed from
         // its parent once inflated, so looking it up again would find nothing.
         if(tagController.moreOptionsButton == null) {
            tagController.menuListener = new MoreOptionsMenuListener(tagController);
            tagController.dismissListener = new MoreOptionsDismissListener(tagController);
            tagController.moreOptionsButton = (ImageView)((ViewStub)tagController.rootView.findViewById(R.id.more_options_button_stub)).inflate();
            tagController.tagAnchor = tagController.moreOptionsButton;
            DragStateBuilder dragStateBuilder = new DragStateBuilder(tagController.moreOptionsButton);
            dragStateBuilder.listener = new MoreOptionsClickListener(tagController);
            dragStateBuilder.build();
         }
      }

      // Runs after the more options button may have been added, so that button is included in the
      // count.
      this.layoutEditButtons();
      // Both runnables go on the view's message queue in this order, so EnterModeRunnable runs
      // before EnterModeFinishRunnable, and both run after the current call returns.
      this.rootView.post(new EnterModeRunnable(this));
      this.rootView.post(new EnterModeFinishRunnable(this));
   }

   /** A branded content option changed the tag or link: the more options icon shows it. */
   @Override
   public final void onOptionHandled(Object source) {
      // Refreshes the more options icon.
      this.brandedContentTagController.updateIcon();
   }

   // Forwards a palette colour to whichever edit target is active.
   static void applyColour(PostCaptureEditor controller, int colour) {
      // Targets are matched by identity, and a TextOverlayController by type. With no matching
      // target, for example when currentTarget is null, the colour is dropped.
      if(controller.currentTarget == controller.editController) {
         controller.editController.setColour(colour);
      } else if(controller.currentTarget == controller.stickerEventBus) {
         controller.stickerEventBus.setColour(colour);
      } else if(controller.currentTarget instanceof TextOverlayController) {
         ((TextOverlayController)controller.currentTarget).setTextColour(colour);
      }

   }

   @Override
   public final void onAttached(ReaderCallbacks readerCallbacks) {
      this.delegate.onAttached(readerCallbacks);
   }

   @Override
   public final void onRegionSelected(ReaderCallbacks readerCallbacks, int x, int y, RegionTrackingFrameCallback frameCallback) {
      this.delegate.onRegionSelected(readerCallbacks, x, y, frameCallback);
   }

   @Override
   public final void onPreviewAttached(VideoPreviewController previewController) {
      this.delegate.onPreviewAttached(previewController);
   }

   @Override
   public final void onPreviewSeek(VideoPreviewController previewController, long position) {
      this.delegate.onPreviewSeek(previewController, position);
   }

   @Override
   public final void onAspectModeChanged(VideoPreviewController previewController, boolean enabled, int mode) {
      this.delegate.onAspectModeChanged(previewController, enabled, mode);
   }

   /**
    * Gives the screen to a target. The sticker layer is hidden unless it is the target itself. The
    * edit buttons, the shutter, the face filter, the share helper, the pending-media indicator and
    * the more options button are hidden. onExit restores them in the same shape.
    */
   @Override
   public final void setCurrentTarget(Object target) {
      this.currentTarget = target;
      if(this.currentTarget != this.stickerEventBus) {
         this.stickerEventBus.setState(StickerEvent.HIDDEN);
      }

      AnimationBuilder.hide(false, this.assetButton, this.shutterButton, this.addTextButton, this.drawButton, this.cancelButton);
      if(this.faceFilterButton != null) {
         AnimationBuilder.hide(false, this.faceFilterButton);
      }

      this.shareOptionsBar.onTargetSet(target);
      if(this.shareHelper != null) {
         this.shareHelper.views.hintView.setVisibility(View.GONE);
         this.shareHelper.hide();
      }

      if(this.pendingMediaStateHelper != null) {
         this.pendingMediaStateHelper.setVisible(false);
      }

      this.brandedContentTagController.setButtonVisible(false);
      // The mute button is hidden only while enabled, which matches onExit showing it back only
      // while enabled.
      if(this.muteButton.isEnabled()) {
         AnimationBuilder.hide(false, this.muteButton);
      }

   }

   /**
    * The selected state holds the muted flag. MuteButtonListener reads isSelected to toggle it, so
    * the icon and the flag always change together here.
    */
   public final void setSoundMuted(boolean muted) {
      this.muteButton.setSelected(muted);
      Drawable drawable = this.muteButton.getResources().getDrawable(muted ? R.drawable.overlay_sound_off : R.drawable.overlay_sound_on);
      this.muteButton.setImageDrawable(drawable);
   }

   /**
    * Compares the drawing view's and the sticker container's child indexes in the drawing view's
    * parent. If the container is not a child of that parent, its index is -1, and the drawing view
    * counts as above it.
    */
   public final boolean isEditViewAboveContainer() {
      View editView = this.editController.getView();
      InteractiveDrawableContainer container = this.stickerEventBus.drawableContainer;
      ViewGroup parent = (ViewGroup)editView.getParent();
      return parent.indexOfChild(editView) > parent.indexOfChild(container);
   }

   /**
    * The delegate is told first, then the sticker bus refreshes its tracking state.
    * onTrackingStarted and onTrackingStopped use the same order.
    */
   @Override
   public final void onRegionsUpdated() {
      this.delegate.onRegionsUpdated();
      this.stickerEventBus.refreshTracking();
   }

   /**
    * Fades all edit buttons together through applyAlpha. The mute button takes part only while
    * enabled, and the optional buttons only when they exist.
    */
   @Override
   public final void setControlsAlpha(float alpha) {
      if(this.muteButton.isEnabled()) {
         this.applyAlpha(this.muteButton, alpha);
      }

      this.applyAlpha(this.cancelButton, alpha);
      this.applyAlpha(this.assetButton, alpha);
      this.applyAlpha(this.addTextButton, alpha);
      this.applyAlpha(this.drawButton, alpha);
      ImageView moreOptionsButton = this.brandedContentTagController.moreOptionsButton;
      if(moreOptionsButton != null) {
         this.applyAlpha(moreOptionsButton, alpha);
      }

      if(this.saveButton != null) {
         this.applyAlpha(this.saveButton, alpha);
      }

      if(this.faceFilterButton != null) {
         // The face filter button is a plain View, so it uses View.setAlpha instead of image
         // alpha, with the same slide and visibility rule as applyAlpha.
         View faceFilterButton = this.faceFilterButton;
         faceFilterButton.setAlpha(alpha);
         faceFilterButton.setTranslationY((alpha - 1.0F) * this.shutterTranslationY);
         faceFilterButton.setVisibility(alpha != 0.0F ? 0 : 8);
      }

   }

   public final void prefetchMedia(NearbyAssetsResult result) {
      // The sticker tray offers the groups fetched.
      this.stickerEventBus.stickerGroups = result.stickerGroups;
      // The groups are always stored, but images are prefetched only after enterMode. A result
      // that arrives earlier is kept without any prefetch.
      if(this.modeEntered) {
         for(StickerGroup group : result.stickerGroups) {
            // Only the first item's image of each non-empty group is prefetched, and items with an
            // empty URL are skipped.
            if(!group.items.isEmpty()) {
               String imageUrl = group.items.get(0).imageUrl;
               if(!TextUtils.isEmpty(imageUrl)) {
                  BitmapLoader.prefetch(imageUrl, true, false);
               }
            }
         }
      }

   }

   /** The nearby assets that the direct request fetched: their images are prefetched. */
   public final void onEffectsFetched(EffectFetchResult result) {
      // Passes the direct request's result to prefetchMedia, so it is stored and prefetched the
      // same way as a cached result.
      prefetchMedia(result);
   }

   @Override
   public final void onExit(Object target) {
      // The sticker layer is shown again only when some other target held the screen.
      // currentTarget is read here and in the text overlay check before it is cleared below.
      if(this.currentTarget != null && this.currentTarget != this.stickerEventBus) {
         this.stickerEventBus.setState(StickerEvent.VISIBLE);
      }

      // The text tool's palette and eyedropper tool leave with it (AddTextButtonListener shows them).
      if(this.currentTarget instanceof TextOverlayController) {
         AnimationBuilder.hide(false, this.palettePager, this.editController.paletteIndicator, this.cameraSession.eyedropper.colorPickerTool);
      }

      this.currentTarget = null;
      // Closes any open more options menu before the buttons come back.
      this.brandedContentTagController.dismiss();
      AnimationBuilder.show(false, this.assetButton, this.shutterButton, this.addTextButton, this.drawButton, this.cancelButton);
      if(this.faceFilterButton != null) {
         AnimationBuilder.show(false, this.faceFilterButton);
      }

      this.shareOptionsBar.onTargetCleared(target);
      if(this.shareHelper != null) {
         this.shareHelper.views.hintView.setVisibility(View.GONE);
         this.shareHelper.show();
      }

      if(this.pendingMediaStateHelper != null) {
         this.pendingMediaStateHelper.setVisible(true);
      }

      this.brandedContentTagController.setButtonVisible(true);
      if(this.muteButton.isEnabled()) {
         AnimationBuilder.show(false, this.muteButton);
      }

   }

   /**
    * The delegate is told first, then the sticker bus refreshes its tracking.
    */
   @Override
   public final void onTrackingStarted() {
      this.delegate.onTrackingStarted();
      this.stickerEventBus.refreshTracking();
   }

   @Override
   public final void onTrackingStopped() {
      this.delegate.onTrackingStopped();
      this.stickerEventBus.refreshTracking();
   }

   @Override
   public final void onTrackingReset() {
      this.delegate.onTrackingReset();
   }

   /**
    * Sizes the edit buttons to fit the toolbar. The count is 4, or 5 when mute is enabled, plus
    * one each for the more options and save buttons. For example, 6 buttons at a preferred 120 px
    * in a 600 px toolbar give a total of 720 and an overflow of (720 - 600) / 6 = 20, so each
    * button becomes 100 px.
    */
   final void layoutEditButtons() {
      int buttonCount = 4;
      if(this.muteButton.isEnabled()) {
         buttonCount = 5;
      }

      if(this.brandedContentTagController.moreOptionsButton != null) {
         ++buttonCount;
      }

      if(this.saveButton != null) {
         ++buttonCount;
      }

      // Runs only when the count changed and the toolbar has been measured. At width 0,
      // editButtonCount stays as it was, so a later call retries.
      if(this.editButtonCount != buttonCount && this.editButtonsToolbar.getWidth() > 0) {
         this.editButtonCount = buttonCount;
         int totalWidth = buttonCount * this.editButtonSize;
         int buttonSize = this.editButtonSize;
         // Shrink every button evenly when they no longer fit in the toolbar.
         if(totalWidth > this.editButtonsToolbar.getWidth()) {
            float overflow = (float)(totalWidth - this.editButtonsToolbar.getWidth()) / buttonCount;
            buttonSize = Math.round(this.editButtonSize - overflow);
         }

         // Every child of the toolbar is resized, whether or not it was counted. Gravity 16 is
         // CENTER_VERTICAL.
         for(int i = 0; i < this.editButtonsToolbar.getChildCount(); ++i) {
            View child = this.editButtonsToolbar.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)child.getLayoutParams();
            layoutParams.width = buttonSize;
            layoutParams.height = buttonSize;
            layoutParams.gravity = 16;
            child.setLayoutParams(layoutParams);
         }
      }

   }

   /** layoutEditButtons, under the name the video preview calls after showing or hiding the sound button. */
   final void refreshButtons() {
      this.layoutEditButtons();
   }

   /** setSoundMuted, under the name the video preview calls for a clip without sound. */
   public final void setAudioMuted(boolean muted) {
      this.setSoundMuted(muted);
   }

   /** Whether the drawing layer holds a stroke to copy onto the media, as the photo controller reads it (isRecordingVideo). */
   public final boolean hasDrawing() {
      return this.isRecordingVideo();
   }

   /** isEditViewAboveContainer, under the name the video preview reads: the drawing is laid over the stickers last. */
   public final boolean isOffscreenRendering() {
      return this.isEditViewAboveContainer();
   }

   /** The edit buttons come back once text editing over the captured media ends (nothing before enterMode). */
   public final void show(CaptureMode mode) {
      if(this.modeEntered) {
         this.setControlsAlpha(1.0F);
      }
   }

   /** The edit buttons leave room while text is edited over the captured media. */
   public final void hide() {
      if(this.modeEntered) {
         this.setControlsAlpha(0.0F);
      }
   }

   public final boolean isRecordingVideo() {
      // Reads the recording flag from the drawing camera view controller's state.
      return this.editController.getCameraView().controller.state.isRecording();
   }

   public final boolean isEditing() {
      return this.editController.getCameraView().controller.state.isEditing();
   }

   @Override
   public final void onShareBarReset() {
   }

   public final boolean hasHighlightedText() {
      // Returns true at the first text drawable whose TextStyle span is highlighted. Text without
      // a TextStyle span counts as not highlighted.
      Iterator iterator = this.stickerEventBus.drawableContainer.getDrawablesOfType(TextDrawable.class).iterator();

      while(iterator.hasNext()) {
         TextDrawable textDrawable = (TextDrawable)iterator.next();
         TextStyle style = TextSpans.getSpan(textDrawable.text, TextStyle.class);
         if(style != null && style.highlighted) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void onShareBarLayout() {
   }

   @Override
   public final void onShareBarClosed() {
   }

   public final MediaState getMediaState() {
      return this.stickerEventBus.getMediaState();
   }

   public final boolean hasDrawings() {
      // Counts every drawable in the sticker container: stickers, text and the restored text
      // overlay.
      return this.stickerEventBus.drawableContainer.getDrawableCount() > 0;
   }

   /** Whether drawOverlays has anything (stickers, text, drawings) to draw onto the media. */
   public final boolean hasOverlays() {
      return hasDrawings();
   }

   /**
    * True only when no branded content tag and no people tags are set, and FacebookSession reports
    * a linked account with cross-posting enabled for this session.
    */
   public final boolean canShare() {
      boolean canShare = false;
      if(this.brandedContentTagController.brandedContentTag == null && this.getPendingTags() == null) {
         UserSession session = this.userSession;
         if(FacebookSession.isLinked() && CreationUtil.isXpostEnabled(session)) {
            canShare = true;
         }
      }

      return canShare;
   }

   public final List<PeopleTag> getPendingTags() {
      BrandedContentTagController tagController = this.brandedContentTagController;
      // A read-only view of the tag controller's list that follows its later changes, or null when
      // there is no list.
      return tagController.tags != null ? Collections.unmodifiableList(tagController.tags) : null;
   }

   public final List<Sticker> getStickers() {
      StickerEventBus bus = this.stickerEventBus;
      List<Sticker> stickers;
      // Returns null rather than an empty list when there are no stickers. Otherwise the stickers
      // come in the SparseArray's key order.
      if(bus.stickers.size() <= 0) {
         stickers = null;
      } else {
         stickers = new ArrayList<>();
         for(int i = 0; i < bus.stickers.size(); ++i) {
            stickers.add(bus.stickers.valueAt(i));
         }
      }

      return stickers;
   }

   /**
    * Builds the story items for the placed drawables and numbers them with position 0..n-1 in the
    * comparator's order.
    */
   public final List<ReelItem> getOverlayItems() {
      StickerEventBus bus = this.stickerEventBus;
      List items = new ArrayList<>();
      OverlayItemMapper mapper = new OverlayItemMapper(bus);
      items.addAll(ReelItemExtractor.extract(bus.drawableContainer, mapper));
      InteractiveDrawableContainer container = bus.drawableContainer;
      List wrappedItems = new ArrayList<>();
      wrappedItems.addAll(ReelItemExtractor.extract(container, mapper, DrawableWrapper.class));
      wrappedItems.addAll(ReelItemExtractor.extract(container, mapper, GestureDrawable.class));
      items.addAll(wrappedItems);
      Collections.sort(items, new ReelItemComparator());
      // The position is set after sorting, so it follows the sorted order rather than the order of
      // extraction.
      for(int i = 0; i < items.size(); ++i) {
         ((ReelItem)items.get(i)).position = i;
      }

      CaptureSession session = bus.getCaptureSession();
      // The session tallies are reset before counting, so repeated calls do not add up. For
      // example, one place sticker, two mentions and one picked hashtag give one location id,
      // mentionCount 2, suggestedHashtagCount 1 and hasMentions true.
      session.locationIds.clear();
      session.mentionCount = 0;
      session.suggestedHashtagCount = 0;
      session.customHashtagCount = 0;
      for(ReelItem item : (List<ReelItem>)items) {
         switch(item.type) {
         case LOCATION:
            session.locationIds.add(item.location.id);
            break;
         case MENTION:
            ++session.mentionCount;
            break;
         case HASHTAG:
            if(item.isSuggested) {
               ++session.suggestedHashtagCount;
            } else {
               ++session.customHashtagCount;
            }
            break;
         default:
            break;
         }
      }

      session.hasMentions = session.mentionCount > 0;
      return items;
   }

   /**
    * Pairs each drawable on the sticker layer with its tracked regions for rendering, through
    * DrawableLayerCollector.
    */
   public final List<Pair<Drawable, NavigableSet<TrackedRegion>>> getDrawableLayers() {
      StickerEventBus bus = this.stickerEventBus;
      Set<Integer> activeIds = bus.readerCallbacks.getActiveIds();
      ReaderCallbacks readerCallbacks = bus.readerCallbacks;
      // The region frames are copied into a new SparseArray, so the collector reads a snapshot
      // taken at this point.
      SparseArray frames = new SparseArray<>();
      for(int i = 0; i < readerCallbacks.regionFrames.size(); ++i) {
         frames.put(readerCallbacks.regionFrames.keyAt(i), readerCallbacks.regionFrames.valueAt(i));
      }

      ArrayList<Pair<Drawable, NavigableSet<TrackedRegion>>> layers = new ArrayList<>();
      Matrix matrix = new Matrix();
      bus.drawableContainer.forEachDrawable(new DrawableLayerCollector(bus, activeIds, frames, layers, matrix));
      return layers;
   }

   public final boolean hasMediaLayers() {
      // Builds the full layer list on every call, and stops at the first layer whose drawable
      // unwraps to a decor drawable.
      for(Pair<Drawable, NavigableSet<TrackedRegion>> layer : this.getDrawableLayers()) {
         if(DecorDrawableUnwrapper.unwrapDecorDrawable(layer.first) != null) {
            return true;
         }
      }

      return false;
   }

   public final List<Drawable> getMediaLayers() {
      List<Drawable> mediaLayers = new ArrayList<>();
      for(Pair<Drawable, NavigableSet<TrackedRegion>> layer : this.getDrawableLayers()) {
         Drawable drawable = layer.first;
         if(DecorDrawableUnwrapper.unwrapDecorDrawable(drawable) != null) {
            // The layer's own drawable is kept, not the unwrapped one.
            mediaLayers.add(drawable);
         }
      }

      return mediaLayers;
   }

   @Override
   public final PendingMedia getMedia() {
      // The pending media comes from delegate, so this also needs delegate to be set.
      return this.delegate.getMedia();
   }
}
