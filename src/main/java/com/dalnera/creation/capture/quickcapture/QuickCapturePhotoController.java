/*
 * Shows a captured photo as a filtered preview and turns it into shared or saved media.
 * onPostCapture goes through showPreview to setupPreview, which builds the crop, a cached
 * PhotoEditor, a filter group and the pinch-zoom transform over the TextureView, and wires
 * horizontal swipes to filter switching. captureBitmap composites drawings, overlays and text into
 * one bitmap. Recipient-picker results arrive through the state machine in onTransition and lead
 * to shareToStory, which builds a PendingMedia, schedules upload tasks on background executors and
 * finishes in submitShare. The photoEditor, filterGroup, cropInfo, pendingMedia and
 * isShareInProgress fields carry state between these steps. UploadResultHolder keeps the last
 * result so a repeated share is recognized. reset and releaseResources tear the preview down but
 * keep the editor of a running share.
 */
package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.android.R;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectOrientation;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.IdentityFilter;
import com.bririnix.filterkit.filter.IgFilterGroup;
import com.bririnix.pendingmedia.model.FilterParams;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.dalnera.common.share.ShareSource;
import com.bririnix.pendingmedia.model.types.EffectTag;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.reels.model.ReelSourceType;
import com.bririnix.reels.options.AddToMasOption;
import com.bririnix.reels.share.model.ReelShareEntry;
import com.bririnix.reels.data.model.ReelShareType;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.statemachine.TransitionListener;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.async.Executors;
import com.dalnera.common.async.Task;
import com.dalnera.common.async.UiExecutor;
import com.dalnera.common.bitmap.BitmapCopy;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.widget.textureview.MultiListenerTextureView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.FileUtil;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.gradient.BackgroundGradientColors;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.CropInfo;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectUi;
import com.dalnera.creation.capture.quickcapture.filter.DecorRenderer;
import com.dalnera.creation.capture.quickcapture.filter.VideoFileUtil;
import com.dalnera.creation.capture.quickcapture.filter.ViewportUtil;
import com.dalnera.creation.capture.quickcapture.picker.RecipientPickerResult;
import com.dalnera.creation.capture.quickcapture.picker.RecipientPickerResultLegacy;
import com.dalnera.creation.capture.quickcapture.state.CaptureConfig;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.state.FaceEffectStats;
import com.dalnera.creation.capture.quickcapture.state.PostSource;
import com.dalnera.creation.capture.quickcapture.state.QuickCaptureState;
import com.dalnera.creation.capture.quickcapture.text.LowerCaseText;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.creation.capture.quickcapture.touch.TouchListener;
import com.dalnera.creation.capture.quickcapture.upload.GalleryUploadTask;
import com.dalnera.creation.capture.quickcapture.upload.CameraCallback;
import com.dalnera.creation.capture.quickcapture.upload.GalleryCallback;
import com.dalnera.creation.capture.quickcapture.upload.UploadResult;
import com.dalnera.creation.capture.quickcapture.upload.UploadResultHolder;
import com.dalnera.creation.capture.quickcapture.upload.UploadTask;
import com.dalnera.creation.photo.edit.controls.FilterController;
import com.dalnera.creation.photo.edit.controls.FilterSwitchListener;
import com.dalnera.creation.photo.edit.controls.FilterSwitcher;
import com.dalnera.creation.photo.edit.render.PreviewRenderer;
import com.dalnera.creation.photo.edit.editor.PhotoEditListener;
import com.dalnera.creation.photo.edit.editor.PhotoEditor;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.creation.photo.edit.filter.FilterFactory;
import com.dalnera.creation.photo.edit.filter.ImageGradientFilter;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilter;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilterProcessor;
import com.dalnera.creation.photo.edit.render.RenderTarget;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.filter.FilterType;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.target.ShareTarget;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.dialog.LoadingDialog;
import com.dalnera.util.creation.ShaderBridge;
import com.dalnera.util.gallery.ImageManager;
import com.dalnera.util.gallery.ContentUriSource;
import com.dalnera.util.media.MediaItemInfo;
import com.dalnera.util.media.VideoClip;
import com.dalnera.util.pending.PendingBitmapHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Controls the Reels photo preview and is responsible for saving (sharing to story and gallery) the media.
 */
public final class QuickCapturePhotoController implements AnalyticsSession, PhotoCaptureListener, ShareBarCallbacks,
        TouchListener, PhotoEditListener, FilterSwitchListener, TransitionListener
{

    /**
     * Shows the preview; setupPreview adds it to previewContainer when it is detached, and
     * releaseResources hides it, removes it and clears its listeners, so each setup starts with
     * only the renderer it adds.
     */
    final MultiListenerTextureView textureView;
    private final StickerController stickerController;
    private final LayoutController layoutController;
    public final ViewGroup previewContainer;
    final MediaStack captureSession;
    private final CameraSession shareController;
    private final PostCaptureEditor captureState;
    private final TextOverlayController textOverlay;
    public final Activity activity;
    public final PinchZoomController transformController;
    /**
     * The controller registers itself as a transition listener in the constructor, which is how
     * recipient-picker results reach onTransition; the same machine is handed to the upload tasks.
     */
    final StateMachine<CaptureAction> eventBus;
    private final UiExecutor uiExecutor;
    private final UserSession userSession;
    private final LuxFilter luxFilter;
    private final LuxFilterProcessor luxFilterProcessor;
    private final boolean isPortraitEffectEnabled;
    private final boolean canAnimate;
    private final FaceEffectUi faceEffectController;

    /**
     * Set only when showPreview must wait for layout; kept so releaseResources can remove it from
     * the container's queue before it runs.
     */
    public Runnable previewRunnable;
    /**
     * Media of the last share; shareToStory compares against it to recognize a repeated share of
     * the same content, and submitShare and the one-tap path read its share types and gallery
     * state.
     */
    public PendingMedia pendingMedia;

    private ProgressHandler progressHandler;
    /**
     * Created lazily by setupPreview; it holds PhotoEditors keyed by media path, so a second setup
     * for the same path reuses the editor.
     */
    private PreviewCache previewCache;
    /**
     * Non-null means the preview is set up: setupPreview does nothing while it is set, and
     * releaseResources clears it.
     */
    public PhotoEditor photoEditor;
    public FilterSwitcher filterRenderer;
    FilterController filterController;
    IgFilterGroup filterGroup;
    /**
     * Built in setupPreview from the unrotated media size and the crop; createPendingMedia reads
     * its rect and size to encode the filter string.
     */
    private CropInfo cropInfo;
    private ColorFilterSettings effectController;

    boolean isShareInProgress;
    /** The capture was saved to the gallery; cleared when the camera shows again. */
    boolean saved;
    boolean isPreviewShown;
    float previewScale;

    public QuickCapturePhotoController(MediaStack captureSession,
                                       StateMachine eventBus,
                                       Activity activity,
                                       ViewGroup parentView,
                                       CameraSession shareController,
                                       PostCaptureEditor captureController,
                                       TextOverlayController textOverlayController,
                                       StickerController stickerController,
                                       LayoutController layoutController,
                                       ProgressHandler progressHandler,
                                       UserSession userSession,
                                       PinchZoomHelper pinchZoomHelper,
                                       FaceEffectUi faceEffectController)
    {

        this.uiExecutor = Executors.forUi();
        // Both filter objects are created once per controller and shared by every editor, filter
        // group and upload task it builds.
        this.luxFilter = new LuxFilter(FilterType.REEL);
        this.luxFilterProcessor = new LuxFilterProcessor(FilterType.REEL, new WeakReference<>(null));
        this.isPortraitEffectEnabled = AccessExperiments.tokyoFiltersFirstEnabled.get().booleanValue();

        this.captureSession = captureSession;
        this.eventBus = eventBus;
        // Registers before any transition can arrive; without it onTransition never sees picker
        // results.
        this.eventBus.addListener(this);
        this.activity = activity;
        this.previewContainer = (ViewGroup) parentView.findViewById(R.id.texture_view_container);
        this.textureView = (MultiListenerTextureView) parentView.findViewById(R.id.camera_photo_texture_view);
        this.shareController = shareController;
        this.captureState = captureController;
        this.textOverlay = textOverlayController;
        this.stickerController = stickerController;
        this.layoutController = layoutController;
        this.progressHandler = progressHandler;
        this.effectController = new ColorFilterSettings(userSession);
        this.userSession = userSession;
        this.transformController = new PinchZoomController(this.captureSession, pinchZoomHelper, this.previewContainer);
        this.faceEffectController = faceEffectController;

        // Evaluated once at construction, while onCaptureStop checks shouldShowNux again each
        // time, so the hint stops as soon as that turns false even though this flag stays set.
        this.canAnimate = this.effectController.shouldShowNux() &&
                    AccessExperiments.colorFilterNuxEnabled.get().booleanValue();
    }

    @Override
    public final void onSessionStart() {
        // Do nothing.
    }

    @Override
    public final void onPreviewReady() {
        // Do nothing.
    }

    @Override
    public final void onDetach() {
        releaseResources();
    }

    @Override
    public final void onShareBarShown() {
        // Resumes the editor only once it reports ready, and only on API levels above 23, that is
        // 24 and later.
        if (this.photoEditor != null && this.photoEditor.isReady()) {
            if (Build.VERSION.SDK_INT > 23) {
                this.photoEditor.resume();
            }
        }
    }

    @Override
    public final void onShareBarHidden() {
        // Do nothing.
    }

    /**
     * Captures a Bitmap of the TextureView, optionally with an overlay drawn on top.
     *
     * @param canvasOverlay Optional bitmap to draw over the TextureView.
     * @return A copy of the TextureView content with the overlay layered.
     */
    private Bitmap captureScreenshot(Bitmap canvasOverlay) {
        Bitmap screen = this.textureView.getBitmap();

        // TextureView.getBitmap returns null when its surface is not available; the fallback is a
        // blank ARGB_8888 bitmap of the container's size, so callers still get a bitmap carrying
        // the overlay, and the miss is reported.
        if (screen == null) {
            screen = Bitmap.createBitmap(
                    this.previewContainer.getWidth(),
                    this.previewContainer.getHeight(),
                    Bitmap.Config.ARGB_8888);
            ErrorLogger.report("PhotoViewController#getMediaScreenshot",
                    "Could not obtain bitmap from TextureView");
        }
        // The overlay is drawn at the origin without scaling, so it has to match the preview
        // container's size to line up with the preview.
        if (canvasOverlay != null) {
            Canvas canvas = new Canvas(screen);
            canvas.drawBitmap(canvasOverlay, 0, 0, null);
        }

        return BitmapCopy.copy(screen);
    }

    @Override
    public final void onShutterRelease() {
        // This method is empty.
    }

    @Override
    public final void onShutterSlide(int position) {
        // Restarts the container's animation from its current translationY to the slider position,
        // with loop set on the builder's config.
        AnimationBuilder animation = AnimationBuilder.of(this.previewContainer).reset();
        animation.config.loop = true;
        animation.translateY(animation.view.getTranslationY(), position).start();
    }

    /**
     * Saves the captured media, as a video when media layers are present and as a photo otherwise.
     *
     * @param saveToGallery Whether a progress dialog is shown while saving.
     * @param bitmap The editing layers drawn on top of the capture.
     */
    final void saveCapture(final boolean saveToGallery, final Bitmap bitmap) {
        // The dialog exists only when saveToGallery is true; both task factories receive it,
        // possibly null.
        final LoadingDialog progressDialog = saveToGallery ? this.showLoadingMessage() : null;

        Task task;
        // Media layers need a rendered video through createThumbnailTask, while a plain photo goes
        // through the filtered gallery export.
        if (this.captureState.hasMediaLayers()) {
            task = this.createThumbnailTask(saveToGallery, bitmap, progressDialog);

        } else {
            task = this.createGalleryTask(saveToGallery, bitmap, progressDialog);
        }

        // Set before the task runs on the background executor, so saved reports that a save was
        // requested, not that the write finished.
        this.saved = true;
        AnalyticsPoster.schedule(task, BackgroundExecutors.get());
    }

    /**
     * Sets up the photo editor, filters and crop for the given {@link MediaItemInfo} and attaches the preview.
     *
     * @param mediaItemInfo The media to preview.
     */
    final void setupPreview(MediaItemInfo mediaItemInfo) {
        // Runs once per preview: while photoEditor is set the call does nothing, so
        // releaseResources has to clear it before a new media can be shown.
        if (this.photoEditor == null) {

            // Resets the pinch-zoom state for the session's current media: the viewport comes from
            // its size and rotation, free transform from the experiment, and no pan, rotation or
            // zoom is recorded.
            PinchZoomController resetController = this.transformController;
            MediaItemInfo currentItem = resetController.host.getMediaItemInfo();
            int currentRotation = ImageManager.getRotation(currentItem.path);
            resetController.viewport = ViewportUtil.compute(currentItem.isVideo, currentItem.width,
                    currentItem.height, currentRotation);
            resetController.freeTransformEnabled = AccessExperiments.freeTransformEnabled.get().booleanValue();
            resetController.translateX = 0.0F;
            resetController.translateY = 0.0F;
            resetController.rotation = 0.0F;
            resetController.rotateStarted = false;
            resetController.translated = false;
            resetController.zoomed = false;

            String mediaPath = mediaItemInfo.path;
            ContentUriSource cs = new ContentUriSource(this.activity.getContentResolver(), Uri.parse(mediaPath));
            int rotation = ImageManager.getRotation(mediaPath);

            // An all-zero crop on the media item means none was stored, so one is computed below;
            // any other values are used as given.
            Rect crop = mediaItemInfo.cropLeft == 0 &&
                    mediaItemInfo.cropTop == 0 &&
                    mediaItemInfo.cropRight == 0 &&
                    mediaItemInfo.cropBottom == 0 ? null : new Rect(
                        mediaItemInfo.cropLeft,
                        mediaItemInfo.cropTop,
                        mediaItemInfo.cropRight,
                        mediaItemInfo.cropBottom);

            // Center-crops the rotated media to the target aspect ratio, then maps it back to
            // unrotated coordinates. Example: 4000x3000 media at rotation 90 rotates to 3000x4000
            // (aspect 0.75); in a 1080x1920 container (0.5625) the else branch gives newWidth =
            // round(0.5625 / 0.75 * 3000) = 2250 and left = 375, so (375, 0, 2625, 4000), which
            // the swap below turns into (0, 375, 4000, 2625).
            if (crop == null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                float width = (float) mediaItemInfo.width;
                float height = (float) mediaItemInfo.height;
                RectF rect = new RectF(0.0F, 0.0F, width, height);
                matrix.mapRect(rect);
                // mapRect after a rotation can give negative coordinates; moving the rect to the
                // origin keeps only its rotated width and height.
                rect.offsetTo(0.0F, 0.0F);

                Rect cropRect = new Rect();
                rect.round(cropRect);
                float viewportAspectRatio;

                // While the pinch-zoom transform is active the target ratio is the media's own, so
                // the crop covers the whole rotated frame up to rounding; otherwise it is the
                // container's ratio.
                if (this.transformController.isGesturing()) {
                    viewportAspectRatio = rect.width() / rect.height();
                } else {
                    viewportAspectRatio = 1.0F * (float) this.previewContainer.getWidth() /
                            (float) this.previewContainer.getHeight();
                }

                float cropAspectRatio = 1.0F * (float) cropRect.width() / (float) cropRect.height();
                int left;
                int top;
                int right;
                int bottom;
                // Media narrower than the target keeps its full width and loses height equally at
                // top and bottom. Example: 1000x2000 at rotation 0 in a square container gives
                // newHeight = round(0.5 / 1.0 * 2000) = 1000 and top = 500, so (0, 500, 1000,
                // 1500).
                if (cropAspectRatio < viewportAspectRatio) {
                    int newHeight = Math.round(cropAspectRatio / viewportAspectRatio * (float) cropRect.height());
                    left = 0;
                    top = (cropRect.height() - newHeight) / 2;
                    right = left + cropRect.width();
                    bottom = top + newHeight;
                } else {
                    int newWidth = Math.round(viewportAspectRatio / cropAspectRatio * (float) cropRect.width());
                    left = (cropRect.width() - newWidth) / 2;
                    top = 0;
                    right = left + newWidth;
                    bottom = top + cropRect.height();
                }

                // The crop was computed on the rotated frame; for 90 and 270 degrees x and y swap
                // to express it in the media's stored orientation.
                if (rotation % 180 == 0) {
                    crop = new Rect(left, top, right, bottom);
                } else {
                    crop = new Rect(top, left, bottom, right);
                }
            }

            this.cropInfo = new CropInfo(mediaItemInfo.width, mediaItemInfo.height, crop);
            if (this.previewCache == null) {
                this.previewCache = new PreviewCache(this.activity);
            }

            // Editors are cached per media path, so returning to the same media reuses its editor
            // instead of building a new one.
            Map<String, PhotoEditor> editorMap = this.previewCache.photoEditors;
            this.photoEditor = editorMap.get(mediaItemInfo.path);

            if (this.photoEditor == null) {
                // The new editor receives this controller as its PhotoEditListener along with the
                // shared filter objects, the cache and the rotation; it is put in the cache only
                // when newly built.
                this.photoEditor = new PhotoEditor(
                        this.activity,
                        this.userSession,
                        this,
                        this.luxFilter,
                        this.luxFilterProcessor,
                        cs,
                        this.cropInfo,
                        true,
                        this.transformController.isGesturing(),
                        this.previewCache,
                        rotation);
                editorMap.put(mediaItemInfo.path, this.photoEditor);
            }

            // A fresh filter group is built on every setup from the media's stored filter id and
            // rotation, even when a cached editor is reused.
            this.filterGroup = FilterFactory.createFilterGroup(
                    FilterType.REEL,
                    this.luxFilter,
                    this.luxFilterProcessor,
                    mediaItemInfo.filterId,
                    rotation);

            // Hands the zoom controller the rotation, filter group and editor that it updates
            // during gestures.
            PinchZoomController zoomController = this.transformController;
            IgFilterGroup currentFilterGroup = this.filterGroup;
            PhotoEditor currentEditor = this.photoEditor;
            zoomController.rotationDegrees = rotation;
            zoomController.filterGroup = currentFilterGroup;
            zoomController.renderer = currentEditor;
            // When the transform is active, an identity filter goes into slot 7, and the media's
            // fitted rectangle inside the container sets the base scale and the zoom limits.
            if (zoomController.isGesturing()) {
                MediaItemInfo item = zoomController.host.getMediaItemInfo();
                IdentityFilter identityFilter = new IdentityFilter();
                identityFilter.enabled = true;
                zoomController.filterGroup.addFilter(7, identityFilter);
                int mediaWidth = item.width;
                int mediaHeight = item.height;
                int viewWidth = zoomController.previewContainer.getWidth();
                int viewHeight = zoomController.previewContainer.getHeight();
                Matrix rotationMatrix = new Matrix();
                rotationMatrix.postRotate(zoomController.rotationDegrees);
                RectF bounds = new RectF(0.0F, 0.0F, mediaWidth, mediaHeight);
                rotationMatrix.mapRect(bounds);
                bounds.offsetTo(0.0F, 0.0F);
                int rotatedWidth = Math.round(bounds.width());
                int rotatedHeight = Math.round(bounds.height());
                // Aspect after rotation, so 1080x1920 stored at rotation 90 counts as 1920x1080,
                // about 1.78.
                float mediaAspectRatio = (float) rotatedWidth / rotatedHeight;
                boolean isTypeOne = item.mediaType == 1;
                Rect visibleRect;
                // Free transform on media type 1 starts from the full view; every other case fits
                // the media inside the view.
                if (zoomController.freeTransformEnabled && isTypeOne) {
                    visibleRect = new Rect(0, 0, viewWidth, viewHeight);
                } else {
                    float viewAspectRatio = (float) viewWidth / viewHeight;
                    // Without free transform this is plain fitting: a view relatively taller than
                    // the media fits to width. With free transform the choice flips for media at
                    // or below 0.75 aspect; media at 0.6 in a 0.5625 view fits to width without it
                    // but to height with it.
                    boolean fitToWidth = zoomController.freeTransformEnabled
                            ? (viewAspectRatio <= mediaAspectRatio) == (mediaAspectRatio > 0.75F)
                            : viewAspectRatio <= mediaAspectRatio;
                    if (fitToWidth) {
                        // Example: media at 1.78 in a 1080x1920 view gives scaledHeight =
                        // (int)(1080 / 1.7778 + 0.5) = 608 and offsetTop = 656, so the rect is (0,
                        // 656, 1080, 1264); adding 0.5 before the cast rounds to nearest.
                        int scaledHeight = (int) (viewWidth / mediaAspectRatio + 0.5F);
                        int offsetTop = (int) ((viewHeight - scaledHeight) / 2.0F);
                        visibleRect = new Rect(0, offsetTop, viewWidth, scaledHeight + offsetTop);
                    } else {
                        int scaledWidth = (int) (viewHeight * mediaAspectRatio + 0.5F);
                        int offsetLeft = (int) ((viewWidth - scaledWidth) / 2.0F);
                        visibleRect = new Rect(offsetLeft, 0, scaledWidth + offsetLeft, viewHeight);
                    }
                }
                // Base scales are the fitted rect's share of the view, 1.0 and 608 / 1920 ≈ 0.317
                // for the rect above.
                zoomController.baseScaleX = (float) visibleRect.width() / viewWidth;
                zoomController.baseScaleY = (float) visibleRect.height() / viewHeight;
                // Free transform allows 0.3x to 5x, starting at 1x. Otherwise zoom runs from fit
                // (1x) to the scale that fills the view height (1920 / 608 ≈ 3.16 above), starts
                // at the end chosen by shouldAspectFill, records that mode on the session, and
                // posts AutoScaleRunnable to run after one second.
                if (zoomController.freeTransformEnabled) {
                    zoomController.maxScale = 5.0F;
                    zoomController.minScale = 0.3F;
                    zoomController.currentScale = 1.0F;
                } else {
                    boolean aspectFill = ViewportUtil.shouldAspectFill();
                    zoomController.maxScale = (float) viewHeight / visibleRect.height();
                    zoomController.minScale = 1.0F;
                    zoomController.currentScale = aspectFill ? zoomController.maxScale : zoomController.minScale;
                    zoomController.host.getSession().aspectMode = aspectFill ? "aspect_fill" : "aspect_fit";
                    zoomController.pendingRunnable = new AutoScaleRunnable(zoomController, aspectFill);
                    zoomController.previewContainer.postDelayed(zoomController.pendingRunnable, 1000L);
                }
                zoomController.filterParams = new FilterParams();
                // Aspect of the view in the media's orientation: a 1080x1920 view gives 0.5625 at
                // rotation 0 and about 1.78 at rotation 90.
                float viewAspect = zoomController.rotationDegrees % 180 == 0
                        ? (float) viewWidth / viewHeight
                        : (float) viewHeight / viewWidth;
                FilterParams transformParams = zoomController.filterParams;
                transformParams.aspectRatio = viewAspect;
                transformParams.apply();
                zoomController.applyTransform();
                // With gradient colors, a gradient filter goes into slot 8 and the identity
                // filter's opacity drops to zero.
                if (item.getGradientColors() != null) {
                    BackgroundGradientColors colors = item.getGradientColors();
                    ImageGradientFilter gradientFilter = new ImageGradientFilter(colors.topColor, colors.bottomColor);
                    zoomController.filterGroup.addFilter(8, gradientFilter);
                    identityFilter.opacity = 0.0F;
                }
                // The session records the rotated media size, 1920x1080 in the example above.
                zoomController.host.getSession().setMediaDimensions(rotatedWidth, rotatedHeight);
            } else {
                // Without the transform there are no vertex params, and createPendingMedia then
                // adds none for it.
                zoomController.filterParams = null;
            }

            // In splitscreen layout the filter in slot 15 takes the overlay's intensity; the cast
            // relies on that slot holding a PhotoFilter.
            FilterParams params = buildSplitscreenOverlay();
            if (params != null) {
                PhotoFilter filter = (PhotoFilter) this.filterGroup.getFilter(15);
                filter.setIntensity(params.intensity);
            }

            CameraEffect currentEffect = mediaItemInfo.cameraEffect;
            // Portrait-only filters are requested only when the experiment is on and the capture
            // used a camera effect with PORTRAIT orientation.
            List<Integer> options = QuickCaptureFilters.getAvailableFilters(
                    this.activity.getApplicationContext(),
                    this.isPortraitEffectEnabled && currentEffect != null && currentEffect.orientation == EffectOrientation.PORTRAIT);
            // An enhancement effect puts its matching preset first in the list; any other
            // orientation on an enhancement throws, so a new enhancement orientation needs its own
            // case here.
            if (currentEffect != null && currentEffect.isEnhancement()) {
                switch (currentEffect.orientation) {
                    case COLOR_ENHANCE:
                        options.add(0, FilterPreset.ENHANCE.id);
                        break;
                    case COLOR_ENHANCE_SMOOTHING:
                        options.add(0, FilterPreset.ENHANCE_SOFT.id);
                        break;
                    case COLOR_ENHANCE_SHARPENING:
                        options.add(0, FilterPreset.ENHANCE_SHARP.id);
                        break;
                    default:
                        throw new UnsupportedOperationException("Unhandled camera enhancement effect");
                }
            }


            // The filter stats receive the same list as the switcher, so their indexes match.
            this.captureSession.getSession().filterStats.setFilters(options);

            filterRenderer = new FilterSwitcher(
                    this.activity,
                    this.filterGroup,
                    this.photoEditor,
                    options,
                    QuickCaptureFilters.getFilterDurations());

            filterController = new FilterController(
                    this.filterRenderer,
                    DisplayUtil.getScreenWidth(this.activity));

            // Filter changes come back to onFilterSwipe and onFilterSelected on this controller.
            filterController.listener = this;
            // Horizontal swipes over the photo's preview switch its filter.
            this.textureView.setOnTouchListener(filterController);
            // A renderer is added on each setup; releaseResources clears the view's listeners so
            // renderers do not pile up.
            this.textureView.addListener(new PreviewRenderer(textureView, this.filterGroup, this.photoEditor));

            // A detached view is added to the container; if it is attached and its surface already
            // exists, the editor is attached to it at once with the current size and this filter
            // group.
            if (textureView.getParent() == null) {
                previewContainer.addView(textureView);
            } else if (textureView.isAvailable()) {
                this.photoEditor.attachTo(textureView, textureView.getWidth(), textureView.getHeight());
                this.photoEditor.setFilterGroup(this.filterGroup);
            }

            ShaderBridge.prepare(photoEditor);
        }
    }

    /**
     * Handles results coming back from the recipient picker.
     *
     * @param requestCode The {@link CaptureAction} of the transition.
     * @param result Unused.
     * @param data The picker result, carrying the result code and the returned intent.
     */
    @Override
    public final void onTransition(Object requestCode, Object result, Object data) {
        // Only RECIPIENT_PICKER transitions are handled; every other action falls through to the
        // empty default.
        switch ((CaptureAction) requestCode) {
            case RECIPIENT_PICKER:
                Integer finalResult;
                Intent finalData;
                // Both result types carry the same result code and intent; any other object leaves
                // both null, so nothing is shared.
                if (data instanceof RecipientPickerResult) {
                    RecipientPickerResult recipientPickerResult = (RecipientPickerResult) data;
                    finalResult = recipientPickerResult.resultCode;
                    finalData = recipientPickerResult.data;

                } else if (data instanceof RecipientPickerResultLegacy) {
                    RecipientPickerResultLegacy recipientPickerResult = (RecipientPickerResultLegacy) data;
                    finalResult = recipientPickerResult.resultCode;
                    finalData = recipientPickerResult.data;
                } else {
                    finalResult = null;
                    finalData = null;
                }

                // finalResult is non-null only for the two picker result types. The share runs
                // only when the result is RESULT_OK with an intent and there is current media.
                if (this.captureSession.getMediaItemInfo() != null && finalResult != null
                        && finalResult.intValue() == Activity.RESULT_OK && finalData != null) {
                    // Extras missing from the intent fall back to null, false or 0 below, so a
                    // partial result still counts and shares.
                    List<DirectVisualMessageTarget> recipients = finalData.getParcelableArrayListExtra(
                            "bundle_extra_parcelable_story_share_targets");
                    ReelShareType shareType = (ReelShareType) finalData.getSerializableExtra(
                            "bundle_extra_user_story_target");
                    AddToMasOption addToUserStory = (AddToMasOption) finalData.getSerializableExtra(
                            "bundle_extra_add_to_multi_author_story_option");
                    boolean oneTapSend = finalData.getBooleanExtra(
                            "bundle_extra_is_one_tap_send", false);
                    boolean addToFacebookStory = finalData.getBooleanExtra(
                            "bundle_extra_add_to_fb_story_option", false);

                    // Picker counters are added to the session's totals, so several picker round
                    // trips in one session accumulate.
                    CaptureSession session = this.captureSession.getSession();
                    session.whatsappShareAttempts +=
                            finalData.getIntExtra("bundle_extra_num_whatsapp_share_attempts", 0);
                    session.whatsappShareSuccesses +=
                            finalData.getIntExtra("bundle_extra_num_whatsapp_share_successes", 0);
                    session.whatsappShareCancels +=
                            finalData.getIntExtra("bundle_extra_num_whatsapp_share_cancels", 0);
                    session.oneTapSendTaps +=
                            finalData.getIntExtra("bundle_extra_one_tap_send_taps", 0);
                    session.oneTapUndoTaps +=
                            finalData.getIntExtra("bundle_extra_one_tap_undo_taps", 0);
                    // Each result adds at most one to the story-target and linked-story counts,
                    // and its number of recipients to the target count.
                    session.userStoryTargetCount += shareType != null ? 1 : 0;
                    session.facebookStoryShareCount += addToFacebookStory ? 1 : 0;
                    session.shareTargetCount += recipients != null ? recipients.size() : 0;

                    // A normal result goes through shareToStory with defaults for missing options;
                    // a one-tap send reuses the upload result stored by an earlier share and only
                    // submits the share.
                    if (!oneTapSend) {
                        this.shareToStory(
                                recipients,
                                shareType == null ? ReelShareType.NONE : shareType,
                                addToUserStory == null ? AddToMasOption.NOT_PROMPTED : addToUserStory,
                                addToFacebookStory,
                                PostSource.POSTED_FROM_RECIPIENT_PICKER,
                                null);

                    } else {
                        // With the user's auto-save preference on, eligible media that is not yet
                        // saved is saved without a dialog before sending.
                        if (AnalyticsPrefs.getInstance(this.userSession).prefs.getBoolean("auto_save_reel_media_to_gallery", false)
                                && PendingMedia.isGalleryEligible(this.pendingMedia)
                                && !this.pendingMedia.isSaved) {
                            this.saveCapture(false, this.captureBitmap());
                        }

                        boolean fromDoneButton = finalData.getBooleanExtra(
                                "bundle_extra_user_tapped_done_button", false);

                        // A null stored result is reported, and the share still proceeds with a
                        // null bitmap.
                        UploadResult uploadResult = UploadResultHolder.get().result;
                        if (uploadResult == null) {
                            ErrorLogger.getInstance().report("PhotoViewController", "visual info is null", false, 1000);
                        }
                        this.submitShare(recipients, shareType == null ? ReelShareType.NONE : shareType,
                                PostSource.POSTED_FROM_RECIPIENT_PICKER,
                                uploadResult != null ? uploadResult.bitmap : null, fromDoneButton);
                    }
                    // Logged on both paths once the result passes the check above.
                    DirectAnalytics.logDirectShare(this.userSession.userId, recipients, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Finishes a share: picks the story bitmap, counts the share in the face-effect stats and
     * hands everything to CameraSession.share. A bitmap exists only when the story option is not
     * NONE; from the camera it is a fresh screenshot with currentBitmap on top, otherwise it is
     * taken from PendingBitmapHolder, which is emptied so that bitmap is handed over only once.
     */
    private void submitShare(List<DirectVisualMessageTarget> recipients, ReelShareType reelStoryOption,
                             PostSource postChannelSource, final Bitmap currentBitmap, boolean fromDoneButton)
    {
        Bitmap bitmap = null;
        if (reelStoryOption != ReelShareType.NONE) {
            AnalyticsPrefs.getInstance().recordShareSurface(ReelSourceType.STORY.name());
            if (postChannelSource == PostSource.POSTED_FROM_CAMERA) {
                bitmap = this.captureScreenshot(currentBitmap);
            } else {
                PendingBitmapHolder pendingBitmapHolder = PendingBitmapHolder.get();
                bitmap = pendingBitmapHolder.bitmap;
                pendingBitmapHolder.bitmap = null;
            }
        }

        AnalyticsPrefs.getInstance().markShared();
        this.progressHandler.reset();
        if (this.captureSession.getMediaItemInfo() != null) {
            String reelId = this.captureSession.getMediaItemInfo().getReelId();
            // Stats are kept per reel id; an empty id or a missing stats entry skips the counting.
            if (!TextUtils.isEmpty(reelId)) {
                QuickCaptureState state = this.captureSession.getSession().quickCaptureState;
                PendingMedia pendingMedia = this.pendingMedia;
                FaceEffectStats effectStats = state.faceEffectsStats.get(reelId);

                if (effectStats != null) {
                    // The combined share type counts once for both reel and direct; otherwise the
                    // two checks add independently, so media matching both sets gets both counts.
                    if (pendingMedia.matchesShareTypes(EnumSet.of(ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE))) {
                        effectStats.reelShareCount += 1;
                        effectStats.directShareCount += 1;
                    } else {
                        if (pendingMedia.matchesShareTypes(EnumSet.of(ShareType.REEL_SHARE))){
                            effectStats.reelShareCount += 1;
                        }
                        if (pendingMedia.matchesShareTypes(EnumSet.of(ShareType.DIRECT_SHARE, ShareType.DIRECT_STORY_SHARE))){
                            effectStats.directShareCount += 1;
                        }
                    }
                }
            }
        }
        this.shareController.share(this.pendingMedia, bitmap, recipients, reelStoryOption, postChannelSource, this, fromDoneButton);
    }

    /**
     * Shares the current capture to the story and the given recipients.
     *
     * @param recipients The targets to send the story to.
     * @param reelStoryOption Which story the media is added to.
     * @param addToUserStory The multi-author story option.
     * @param addToFacebookStory Whether the media is also shared to Facebook.
     * @param postChannelSource Where the share was started.
     * @param shareSource The source recorded on the pending media.
     */
    public final void shareToStory(List<DirectVisualMessageTarget> recipients, ReelShareType reelStoryOption,
                                   AddToMasOption addToUserStory, boolean addToFacebookStory,
                                   PostSource postChannelSource, ShareSource shareSource)
    {
        // Guards against a second share while one is running. Early returns clear the flag. After
        // a successful submission it stays set until the camera shows again (reset), and
        // releaseResources then keeps the cache and renderer the upload still uses.
        if (!this.isShareInProgress) {
            this.isShareInProgress = true;
            // The composite of drawings and overlays becomes part of the UploadResult and is also
            // the bitmap passed to the upload task and to submitShare.
            Bitmap bitmap = this.captureBitmap();
            UploadResult uploadResult = new UploadResult(
                    bitmap,
                    this.captureState.getPendingTags(),
                    this.buildVisualInfo(),
                    this.captureState.brandedContentTagController.brandedContentTag,
                    this.captureState.getStickers(),
                    this.captureState.getOverlayItems(),
                    this.captureState.getDrawableLayers(),
                    this.captureState.hasDrawings(),
                    this.captureState.hasHighlightedText());

            // An equal UploadResult for the same reel-eligible media counts as a repeat: if it
            // already has a reel share entry the user sees an error and nothing is sent, otherwise
            // only the reel share is sent for its existing uploadId, with no new upload.
            if (this.pendingMedia != null
                    && uploadResult.equals(UploadResultHolder.get().result)
                    && this.pendingMedia.isReelEligible)
            {
                if (!this.pendingMedia.getByType(ReelShareEntry.class).isEmpty()) {
                    this.isShareInProgress = false;
                    Toast.makeText(this.activity, R.string.share_photo_twice_to_story_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                // duplicate share, handle it ourselves
                DirectManager.instance.sendReelShare(this.userSession, reelStoryOption, this.pendingMedia.uploadId);
            } else {
                // New content gets a new PendingMedia; createPendingMedia also makes sure the
                // editor and filter group exist, which the checks and tasks below depend on.
                this.pendingMedia = createPendingMedia(this.captureSession.getMediaItemInfo(), uploadResult, shareSource, addToFacebookStory);
                this.pendingMedia.setRecipients(CameraSession.buildRecipients(recipients, reelStoryOption));
                this.pendingMedia.setStoryTargets(recipients);
                this.pendingMedia.addToMasOption = addToUserStory;
                ShareTarget.FACEBOOK.shareTo(this.pendingMedia, addToFacebookStory);
                if (reelStoryOption == ReelShareType.FAVORITES) {
                    this.pendingMedia.audience = Audience.FAVORITES;
                }

                // At most one of these two flags is true, chosen by whether FacebookSession
                // reports a link.
                this.captureSession.getSession().facebookShareEnabled = addToFacebookStory && !FacebookSession.isLinked();
                this.captureSession.getSession().facebookStoryEnabled = addToFacebookStory && FacebookSession.isLinked();
                // If the editor is not ready the share is dropped: the flag clears so a retry is
                // possible, the media is marked unedited, and the stored result and submitShare
                // are skipped.
                if (!this.photoEditor.isReady()) {
                    this.isShareInProgress = false;
                    this.pendingMedia.isEdited = false;
                    return;
                }

                // With the auto-save preference on and eligible unsaved media, one task targets
                // both the gallery and the upload; otherwise UploadTask.create builds the task
                // with a GalleryCallback.
                if (AnalyticsPrefs.getInstance(this.userSession).prefs.getBoolean("auto_save_reel_media_to_gallery", false)
                        && PendingMedia.isGalleryEligible(this.pendingMedia) && !this.pendingMedia.isSaved) {
                    CameraCallback callback = new CameraCallback(this.photoEditor, this.activity, this.pendingMedia);
                    UploadTask task = new UploadTask(
                            this.activity,
                            this.eventBus,
                            bitmap,
                            this.filterGroup,
                            this.photoEditor,
                            this.pendingMedia,
                            this.luxFilter,
                            this.luxFilterProcessor,
                            callback,
                            true,
                            RenderTarget.GALLERY,
                            RenderTarget.UPLOAD);

                    AnalyticsPoster.schedule(task, BackgroundExecutors.get());
                } else {
                    AnalyticsPoster.schedule(UploadTask.create(
                            this.activity,
                            this.eventBus,
                            bitmap,
                            this.filterGroup,
                            this.photoEditor,
                            this.pendingMedia,
                            new GalleryCallback(this.photoEditor, this.activity, this.pendingMedia),
                            true), BackgroundExecutors.get());
                }
            }

            // This stored result is what the next call compares against and what a one-tap send
            // reuses.
            UploadResultHolder.get().result = uploadResult;
            // Shares started here pass fromDoneButton as true.
            this.submitShare(recipients, reelStoryOption, postChannelSource, bitmap, true);
        }
    }

    /**
     * Take a bitmap of the preview container and drawing canvas.
     * @return A composite bitmap containing all layers.
     */
    public final Bitmap captureBitmap() {
        // Layer order from the bottom: the drawing when the edit view is below the bottom
        // container, then the layout overlay, the edit overlays, the text being edited, and last
        // the drawing when the edit view is above.
        Bitmap dragonSnakeBitmap = null;
        Bitmap captureBitmap;

        // A drawing bitmap is read only while captureState reports video recording; otherwise the
        // result holds overlays and text alone.
        if (this.captureState.isRecordingVideo()) {
            dragonSnakeBitmap = this.captureState.editController.getDrawingLayer().drawingView.getDrawingBitmap();
        }

        boolean editViewAboveBottomContainer = this.captureState.isEditViewAboveContainer();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // Below the container the drawing becomes the base that the other layers are drawn onto;
        // above it, the drawing is kept aside to be drawn last.
        if (!editViewAboveBottomContainer) {
            captureBitmap = dragonSnakeBitmap;
        } else {
            captureBitmap = null;
        }
        Canvas newCanvas;

        if (this.captureState.hasOverlays() ||
                (this.layoutController != null &&
                        this.layoutController.overlay != null))
        {
            // A container-sized ARGB_8888 bitmap is created only when a layer needs drawing and
            // there is no base yet.
            if (captureBitmap == null) {
                captureBitmap = Bitmap.createBitmap(this.previewContainer.getWidth(), this.previewContainer.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }

            newCanvas = new Canvas(captureBitmap);

            if (this.layoutController != null) {
                this.layoutController.drawOverlay(newCanvas);
            }

            this.captureState.drawOverlays(newCanvas);
        }
        if (this.textOverlay.isEditing()) {
            if (captureBitmap == null) {
                captureBitmap = Bitmap.createBitmap(this.previewContainer.getWidth(), this.previewContainer.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }

            newCanvas = new Canvas(captureBitmap);
            this.textOverlay.drawableContainer.draw(newCanvas);
        }
        // With the edit view above and other layers present, the drawing goes on top of them; with
        // no other layers the drawing alone is the result; in every other case the base built
        // above is the result, and null means nothing was drawn.
        if (editViewAboveBottomContainer && dragonSnakeBitmap != null) {
            if (captureBitmap != null) {
                newCanvas = new Canvas(captureBitmap);
                newCanvas.drawBitmap(dragonSnakeBitmap, 0.0F, 0.0F, paint);
                dragonSnakeBitmap = captureBitmap;
            }
        } else {
            dragonSnakeBitmap = captureBitmap;
        }

        return dragonSnakeBitmap != null ? BitmapCopy.copy(dragonSnakeBitmap) : null;
    }

    @Override
    public final String getModuleName() { return "reel_composer_preview"; }

    @Override
    public final void onCropUpdated(String previousSerializedCrop, CropInfo crop, int previousCropFaces) {
        // Do nothing
    }

    @Override
    public final void onDragProgress(boolean fromBottom, float totalProgress) {
        // Do nothing
    }

    @Override
    public final boolean onDragStarted(boolean showFront, boolean fromBottom,
                                       float startY, float hiddenY, float x, float y,
                                       float dy) {

        return false;
    }

    @Override
    public final void onDragFinished(boolean showFront, boolean fromBottom,
                                     float startY, float hiddenY,
                                     float totalX, float totalY) {
        // Do nothing
    }

    @Override
    public final void onGestureEnd() {
        if (AccessExperiments.showDialog.get().booleanValue()) {
            this.faceEffectController.setVisible(false);
        }
    }

    @Override
    public final void onFilterSwipe(int filterIndex) {
        // Do nothing.
    }

    @Override
    public final void onFilterSelected(int filterIndex) {
        // With the experiment on, the preset's stored value for its settings key shows as a label
        // for one second.
        if (AccessExperiments.showDialog.get().booleanValue()) {
            this.faceEffectController.showLabel(
                    this.effectController.getFilterValue(FilterPreset.forId(filterIndex).settingsKey), 1000L);
        }

        // One selection logs both a selected and an applied event.
        if (this.captureSession.getSession().filterStats.isEnabled()) {
            this.captureSession.getSession().filterStats.logSelected(filterIndex);
            this.captureSession.getSession().filterStats.logApplied(filterIndex);
        }
    }

    public final CaptureConfig buildVisualInfo() {
        CaptureConfig visualInfo;
        // While text is being edited, the live edit text is used through LowerCaseText; otherwise
        // the overlay's own config is used.
        if (this.textOverlay.isEditing()) {
            visualInfo = new CaptureConfig(LowerCaseText.toLowerCaseText(this.textOverlay.editText.getText()));
        } else {
            visualInfo = this.textOverlay.getCaptureConfig();
        }

        return visualInfo;
    }

    @Override
    public final void onCaptureReset() {
        // Do nothing.
    }

    @Override
    public final void onCaptureStop() {
        // Shows the color-filter hint after 500 ms and counts the showing; the experiment is fixed
        // in canAnimate, while shouldShowNux is checked again on each stop.
        if (this.canAnimate && this.effectController.shouldShowNux()) {
            Handler handler = new Handler();
            Runnable releaseRunnable = new ReleaseRunnable(this);

            HandlerDetour.postDelayed(handler, releaseRunnable, 500L, 1243084282);
            this.effectController.incrementNuxCount();
        }

        // Returning from capture re-enables camera events, hides the touch handler and dismisses
        // the sticker manager.
        CameraSession session = this.shareController;
        session.cameraEvents.setEnabled(true);
        session.touchHandler.setVisible(false);
        session.stickerManager.dismiss();
    }

    public final void showPreview() {
        // setupPreview reads the container's size, so it runs only after layout; before that it is
        // posted to the container and the runnable kept so releaseResources can cancel it.
        MediaItemInfo info = this.captureSession.getMediaItemInfo();
        if (android.support.v4.view.ViewCompat.isLaidOut(this.previewContainer)) {
            setupPreview(info);
            this.textureView.setVisibility(View.VISIBLE);
        } else {
            this.previewRunnable = new ShowPreviewRunnable(this, info);
            this.previewContainer.post(this.previewRunnable);
        }
    }

    /**
     * Builds the {@link PendingMedia} for the current capture.
     *
     * @param mediaItemInfo The captured media.
     * @param upload The capture's bitmap and visual information.
     * @param shareSource The source recorded on the pending media.
     * @param shareToFacebook Whether the media is also shared to Facebook.
     * @return The new pending media.
     */
    PendingMedia createPendingMedia(MediaItemInfo mediaItemInfo, UploadResult upload,
                                    ShareSource shareSource, boolean shareToFacebook)
    {
        // Makes sure the editor, filter group and cropInfo exist before they are read below; it
        // does nothing when the preview is already set up.
        this.setupPreview(mediaItemInfo);
        String pendingMediaId = String.valueOf(System.nanoTime());
        PendingMedia pendingMedia = PendingMedia.create(pendingMediaId);

        // With media layers, the screenshot with upload.bitmap on top is written as JPEG at
        // quality 90 over the file at the media's path, decor images are rendered, and the
        // original size comes from the screenshot's thumbnail size; an IOException aborts with a
        // RuntimeException.
        if (this.captureState.hasMediaLayers()) {
            String path = mediaItemInfo.path;

            Bitmap view = this.captureScreenshot(upload.bitmap);
            try (FileOutputStream output = new FileOutputStream(path)) {
                view.compress(Bitmap.CompressFormat.JPEG, 90, output);
                pendingMedia.renderedDecorImages = DecorRenderer.renderDecorImages(
                        this.activity, this.captureState.getDrawableLayers());
            } catch (IOException e) {
                throw new RuntimeException("failed to prepare media for animated stickers", e);
            }

            pendingMedia.maxDuration = QuickCaptureUtils.computeMaxDuration(this.captureState.getMediaLayers());

            Point size = QuickCaptureUtils.getThumbnailSize(this.activity, view);
            pendingMedia.originalWidth = size.x;
            pendingMedia.originalHeight = size.y;
        }

        // Timestamp in whole seconds, so 12345678 ms becomes 12345.
        pendingMedia.timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        pendingMedia.locationName =
                mediaItemInfo.locationInfo != null ? mediaItemInfo.locationInfo.name : null;
        pendingMedia.isStoryShare = true;
        pendingMedia.reelInteractives = upload.reelItems;
        pendingMedia.sendAnalyticsModuleSource = this.getModuleName();

        // Duration in whole seconds, truncated, so 15500 ms gives 15; the experiment picks which
        // duration source is read.
        if (mediaItemInfo.isVideo) {
            long duration = AccessExperiments.galleryOrderByDateTakenEnabled.get().booleanValue() ?
                    mediaItemInfo.getVideoDurationMs() : mediaItemInfo.durationMs;

            pendingMedia.duration = duration / 1000L;
        }

        // Encodes the filter group with the crop rect and the unrotated size; cropInfo is set here
        // because setupPreview has run.
        pendingMedia.filterTypeOrdinal =
                FilterFactory.buildFilterString(this.filterGroup, this.cropInfo.cropRect,
                        this.cropInfo.width, this.cropInfo.height);
        pendingMedia.isEdited = true;

        // Registered with the upload manager before the effect tags, ids and share metadata are
        // filled in.
        MediaUploadManager.init(this.activity);
        MediaUploadManager.addPendingMedia(pendingMedia);

        // Effect tags are parsed, unknown ones dropped and duplicates removed; the HashSet means
        // they are appended in no fixed order.
        Set<EffectTag> effectTagSet = new HashSet<>();

        for(String tag : mediaItemInfo.effectTags) {
            EffectTag effectTag = EffectTag.fromString(tag);
            if (effectTag != null) {
                effectTagSet.add(effectTag);
            }
        }

        for(EffectTag tag : effectTagSet) {
            pendingMedia.effectTags.add(tag.toString());
        }

        pendingMedia.reelId = mediaItemInfo.getReelId();
        pendingMedia.locationId = mediaItemInfo.locationInfo != null ? mediaItemInfo.locationInfo.id : null;
        pendingMedia.sourceType = mediaItemInfo.mediaType;
        pendingMedia.sendAnalyticsModuleSource = this.getModuleName();

        // Sticker and layout ids are passed only when those controllers exist.
        ShareMetadataHelper.addShareMetadata(
                pendingMedia,
                upload,
                this.captureSession.getSession(),
                shareToFacebook,
                ShareMetadataHelper.getSessionKey(this.userSession),
                this.stickerController != null ? this.stickerController.activeSticker.id : null,
                this.layoutController != null ? this.layoutController.layoutId : null,
                mediaItemInfo.extraInfo,
                shareSource);

        // Vertex transforms in order: the splitscreen offset first, then the pinch-zoom transform
        // when setupPreview built one.
        List<FilterParams> filterParams = new ArrayList<>();

        FilterParams splitscreenParams = buildSplitscreenOverlay();
        if (splitscreenParams != null) {
            filterParams.add(splitscreenParams);
        }

        FilterParams cropInfoParams = this.transformController.filterParams;
        if (cropInfoParams != null) {
            PinchZoomController zoomController = this.transformController;
            // A free-transform capture that was moved, zoomed or rotated gets the landscape
            // free-transform tag.
            if (zoomController.freeTransformEnabled
                    && (zoomController.translated || zoomController.zoomed || zoomController.rotateStarted)) {
                pendingMedia.effectTags.add(EffectTag.LANDSCAPE_FREE_TRANSFORM.toString());
            }
            filterParams.add(cropInfoParams);
        }
        pendingMedia.vertexTransformParams = filterParams;

        return pendingMedia;
    }

    /**
     * Shown at once and returned so the save task's callback receives it.
     */
    LoadingDialog showLoadingMessage() {
        LoadingDialog dialog = new LoadingDialog(this.activity);
        dialog.setMessage(this.activity.getString(R.string.processing));
        dialog.show();
        return dialog;
    }

    /**
     * Wraps a gallery export of the filtered photo with the given bitmap; the callback is active
     * only when saveToGallery is true.
     */
    private Task createGalleryTask(final boolean saveToGallery, final Bitmap bitmap, final LoadingDialog progressDialog) {
        Context context = this.activity;
        IgFilterGroup filterGroup = this.filterGroup;
        PhotoEditor controls = this.photoEditor;
        LuxFilter luxFilter = this.luxFilter;
        LuxFilterProcessor filterProcessor = this.luxFilterProcessor;
        SaveToGalleryHandler callback = new SaveToGalleryHandler(this.activity, progressDialog);
        callback.isActive = saveToGallery;
        GalleryUploadTask exportTask = new GalleryUploadTask(
                context.getApplicationContext(),
                bitmap,
                filterGroup,
                controls,
                luxFilter,
                filterProcessor,
                callback);

        return new Task<>(exportTask);
    }

    /**
     * Builds a one-item video PendingMedia for a capture with media layers, and a task that
     * renders it. The screenshot is taken here on the calling thread, before scheduling. The clip
     * goes to a cache video file, its frame count is the duration computed from the media layers,
     * and sourceType is 0 for video and 1 for a photo.
     */
    private Task createThumbnailTask(final boolean saveToGallery, final Bitmap bitmap, final LoadingDialog progressDialog) {
        Activity context = this.activity;
        MediaItemInfo mediaItemInfo = this.captureSession.getMediaItemInfo();
        List<Drawable> drawables = this.captureState.getMediaLayers();
        Bitmap view = this.captureScreenshot(bitmap);
        List decorImages = this.captureState.getDrawableLayers();

        Point thumbnailSize = QuickCaptureUtils.getThumbnailSize(context, view);
        int width = thumbnailSize.x;
        int height = thumbnailSize.y;
        VideoClip videoClip = new VideoClip(
                width,
                height,
                0,
                false,
                VideoFileUtil.getCacheVideoFile(context, -1),
                mediaItemInfo.isVideo,
                mediaItemInfo.durationMs,
                mediaItemInfo.getVideoDurationMs(),
                false);
        int gifDuration = QuickCaptureUtils.computeMaxDuration(drawables);
        // A 720x1280 thumbnail size, for example, gives 0.5625.
        float aspectRatio = (float) videoClip.width / videoClip.height;
        String path = videoClip.filePath;
        CreationSession session = new CreationSession();
        PendingMedia pendingMedia = PendingMedia.createWithId(String.valueOf(System.nanoTime()));
        // The session is reset before its path and key are set; it is local and not kept after
        // this method.
        session.reset();
        session.setMediaPath(path, true);
        session.setPendingMediaKey(pendingMedia.uploadId);
        pendingMedia.setShareType((ShareType) null);
        pendingMedia.sourceType = mediaItemInfo.isVideo ? 0 : 1;
        pendingMedia.bucketName = new File(videoClip.filePath).getParentFile().getName();
        pendingMedia.originalWidth = videoClip.width;
        pendingMedia.originalHeight = videoClip.height;
        pendingMedia.hasItems = true;
        pendingMedia.isStoryShare = true;
        pendingMedia.aspectPostCrop = aspectRatio;
        pendingMedia.sendAnalyticsModuleSource = this.getModuleName();

        PendingMediaItem item = new PendingMediaItem();
        item.position = -1;
        item.setDimensions(videoClip.width, videoClip.height);
        item.offset = 0;
        item.aspectRatio = aspectRatio;
        item.startMs = 0;
        item.frameCount = gifDuration;
        item.totalFrames = gifDuration;
        item.filePath = path;
        item.thumbnailPath = FileUtil.getThumbnailPath(path);

        List<PendingMediaItem> items = new ArrayList<>();
        items.add(item);
        pendingMedia.items = items;
        pendingMedia.primaryItem = item;
        pendingMedia.isCaptured = true;

        Task exportTask = new Task<>(new ThumbnailExportTask(
                view,
                videoClip,
                width,
                height,
                gifDuration,
                context,
                pendingMedia,
                decorImages));
        // ShareMediaCallback gets this controller, the save flag and the dialog, which may be
        // null.
        exportTask.callback = new ShareMediaCallback(this, saveToGallery, progressDialog);
        return exportTask;
    }

    private FilterParams buildSplitscreenOverlay() {
        FilterParams params = null;
        // Returns params only in splitscreen layout, shifted by -0.5 on x, and null otherwise,
        // which both callers test for; layoutMode is dereferenced, so it has to be non-null
        // whenever a layout controller exists.
        if (this.layoutController != null && this.layoutController.layoutMode.equals("splitscreen")) {
            params = new FilterParams();
            params.offsetX = -0.5F;
            params.apply();
        }

        return params;
    }

    /**
     * Releases the preview and its cached editors and detaches the texture view.
     */
    final void releaseResources() {
        // Removes a setup posted by showPreview so it cannot run after teardown.
        this.previewContainer.removeCallbacks(this.previewRunnable);
        this.previewRunnable = null;

        this.transformController.cancelPendingUpdate();

        if (this.previewCache != null) {
            // Kept alive while a share is still in progress.
            if (!this.isShareInProgress) {
                this.previewCache.release();
            }
            // The reference is dropped either way, so the next setupPreview builds a new cache.
            this.previewCache = null;
        }

        if (this.photoEditor != null) {
            // Kept alive while a share is still in progress.
            if (!this.isShareInProgress) {
                this.photoEditor.imageRenderer.release();
            }

            // Cleared so the next setupPreview runs in full.
            this.photoEditor = null;
        }


        // Hidden and detached only while attached; clearing the listeners drops the
        // PreviewRenderers that setupPreview added.
        if (this.textureView.getParent() != null) {
            textureView.setVisibility(View.GONE);
            previewContainer.removeView(textureView);
            this.textureView.listeners.clear();
        }
    }

    /** The photo was captured: its preview shows (CaptureUiController's POST_CAPTURE). */
    public final void onPostCapture() {
        showPreview();
    }

    /**
     * The camera shows again: the preview and its editors are released (those of a share in
     * progress are kept for its upload), and the next capture may be shared.
     */
    public final void reset() {
        // releaseResources runs while the flag still reflects the last share, so an active share
        // keeps its editor; the flag clears only afterwards.
        releaseResources();
        this.isShareInProgress = false;
    }
}
