/*
 * Keeps separate editing state for each item when the user pages between several captured photos
 * and videos. Selecting a page reaches onItemSelected through pageTracker. onItemSelected saves
 * the editor's stickers, drawing, branded-content link and filter under the current media's key
 * and starts a background save of the drawing bitmap. It then tears down the outgoing preview,
 * moves captureSession.index, and shows the new media with its saved filter. showPreview restores
 * stickers, drawing and link for the new key, covering the drawing view with the cached bitmap
 * image meanwhile. addLoadedEntry, called from the load callbacks, replaces the session's entries
 * once all of them have arrived.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.reels.model.ReelEntry;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.creation.capture.quickcapture.BrandedContentTagController;
import com.dalnera.creation.capture.quickcapture.BrandedContentWebLink;
import com.dalnera.creation.capture.quickcapture.EditController;
import com.dalnera.creation.capture.quickcapture.MediaType;
import com.dalnera.creation.capture.quickcapture.QuickCaptureEditor;
import com.dalnera.creation.capture.quickcapture.QuickCapturePhotoController;
import com.dalnera.creation.capture.quickcapture.CapturedVideoController;
import com.dalnera.creation.capture.quickcapture.ReaderCallbacks;
import com.dalnera.creation.capture.quickcapture.StickerEventBus;
import com.dalnera.creation.capture.quickcapture.CameraPreviewCallback;
import com.dalnera.creation.capture.quickcapture.event.FeedTextLayouts;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaEntry;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.creation.capture.quickcapture.tray.PageListener;
import com.dalnera.creation.capture.quickcapture.tray.PreviewListener;
import com.dalnera.creation.capture.quickcapture.tray.ThumbnailTray;
import com.dalnera.creation.photo.edit.controls.FilterSwitcher;
import com.dalnera.creation.photo.edit.controls.SwipeDirection;
import com.dalnera.ui.widget.drawing.gl.GLDrawingView;
import com.dalnera.ui.widget.drawing.gl.ResetCallback;
import com.dalnera.ui.widget.drawing.gl.ResetListener;
import com.dalnera.ui.widget.drawing.gl.RestoreListener;
import com.dalnera.ui.widget.drawing.model.Drawing;
import com.dalnera.ui.widget.interactive.DrawableItem;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeMap;

public final class QuickCapturePreviewController implements AnalyticsSession, PageListener, PreviewListener {
    public final Activity activity;
    public final MediaStack captureSession;
    public final QuickCapturePhotoController photoController;
    /**
     * When run, hides the cached image and shows the drawing view again. showPreview removes any
     * pending run of it from rootView before showing a new item.
     */
    public final Runnable showRunnable = new ShowPreviewTask(this);
    public final CapturedVideoController videoController;
    private final QuickCaptureEditor editorController;
    final LazyView<GLDrawingView> drawingViewHolder;
    final StateMachine<CaptureAction> eventBus;
    /**
     * Maps a media key to the file URI string of that item's saved drawing bitmap. Only
     * SaveBitmapTask writes it, and the entry is removed when the item has no drawing.
     */
    final Map<String, String> cachedBitmapUrls = new HashMap<>();
    /**
     * Maps a media key to the state saved the last time that item was left; each visit overwrites
     * it.
     */
    final Map<String, MediaState> mediaStates = new HashMap<>();
    public final PageTracker pageTracker = new PageTracker();
    /**
     * Frame grabbed from the video preview. It is allocated on the first grab and refilled
     * afterwards, and clearPreview recycles it.
     */
    private Bitmap lastBitmap;
    /**
     * Image view showing the cached drawing bitmap. showPreview creates it on first use and places
     * it directly above the drawing view.
     */
    private IgImageView previewView;
    public final View rootView;
    public final ThumbnailTray thumbnailTray;
    /**
     * Lazily inflated from a view stub; it shows the frozen video frame while switching away from
     * a video.
     */
    private final LazyView<ImageView> thumbnailHolder;

    @Override
    public final void onPreviewShown() {
    }

    @Override
    public final void onPageScrolled(int value) {
    }

    static void addLoadedEntry(QuickCapturePreviewController controller, TreeMap map, MediaEntry entry, int position, int expectedCount) {
        // Counts each arrival on the active overlay, including a repeated position.
        controller.captureSession.getActiveOverlay().loadCount++;
        // Keyed by position, so a repeated position replaces its entry without growing the map,
        // and values come back in ascending position.
        map.put(position, entry);
        // Once every entry has loaded, replace the session's entries in capture order.
        if (map.size() >= expectedCount) {
            // Example: with expectedCount 3 and callbacks for positions 2, 0 and 1, the map fills
            // on the third call. The entries then become those of positions 0, 1 and 2, with the
            // index back at 0.
            List<MediaEntry> ordered = new ArrayList(map.values());
            MediaStack mediaStack = controller.captureSession;
            mediaStack.entries.clear();
            mediaStack.index = 0;
            mediaStack.entries.addAll(ordered);
            StateMachine<CaptureAction> stateMachine = controller.eventBus;
            FeedTextLayouts event = new FeedTextLayouts();
            // The layout event is posted through BackgroundExecutor rather than fed to the state
            // machine inline.
            BackgroundExecutor.execute(new QueuedEvent(stateMachine, event));
        }
    }

    @Override
    public final void onPreviewHidden() {
    }

    @Override
    public final void onPageSelected(int value) {
    }

    @Override
    public final void onPageChanged() {
    }

    @Override
    public final void onItemSelected(int position) {
        // Read before the index moves, so the outgoing item's state is stored under its own key.
        String key = currentMediaKey();
        MediaState prevMediaState = this.mediaStates.get(key);
        // Kept so the code below can tell whether the drawing changed since the last visit.
        PreviewSnapshot prevSnapshot = prevMediaState == null ? null : prevMediaState.snapshot;
        QuickCaptureEditor editor = this.editorController;
        StickerEventBus stickerEventBus = editor.captureController;
        List<DrawableItem> list = stickerEventBus.container.getItems();
        // The reader values go into a new SparseArray, but each set inside is shared with the live
        // one.
        SparseArrayCopy stickerCopy = new SparseArrayCopy(stickerEventBus.readerCallbacks.values);
        InteractiveState interactiveState = new InteractiveState(list, stickerCopy);
        EditController editController = editor.editController;
        // Null when the editor has no drawing holder, which leaves the snapshot's drawing null.
        Drawing drawingSnapshot = editController.drawingHolder != null ? editController.getDrawingHolder().drawingView.drawingModel.snapshot() : null;
        DrawingHolder drawingHolder = new DrawingHolder(drawingSnapshot);
        BrandedContentTagController brandedContentController = editor.moreOptionsController;
        BrandedContentWebLink webLink = new BrandedContentWebLink(brandedContentController.brandedContentTag, brandedContentController.weblinkUrl);
        PreviewSnapshot previewContext = new PreviewSnapshot(interactiveState, drawingHolder, webLink);
        PhotoFilterState photoFilterState;
        VideoFilterState videoFilterState;
        int filterId;
        // Without a filter renderer, the item is saved with the normal preset's id. The other
        // media type's state stays null, so the restore below reaches only the matching
        // controller.
        switch (this.captureSession.getCurrentMediaType()) {
            case PHOTO:
                QuickCapturePhotoController quickCapturePhotoController = this.photoController;
                if (quickCapturePhotoController.filterRenderer == null) {
                    filterId = FilterPreset.NORMAL.id;
                } else {
                    filterId = quickCapturePhotoController.filterRenderer.getCurrentFilterId();
                }
                photoFilterState = new PhotoFilterState(filterId);
                videoFilterState = null;
                break;
            case VIDEO:
                CapturedVideoController videoPreviewController = this.videoController;
                if (videoPreviewController.effectOverlay == null) {
                    filterId = FilterPreset.NORMAL.id;
                } else {
                    filterId = videoPreviewController.effectOverlay.getCurrentFilterId();
                }
                videoFilterState = new VideoFilterState(filterId);
                photoFilterState = null;
                break;
            default:
                throw new UnsupportedOperationException("Unknown captured media type");
        }
        // Saved before the comparison below, so SaveBitmapTask later finds this entry and compares
        // against this drawing.
        this.mediaStates.put(key, new MediaState(previewContext, photoFilterState, videoFilterState));
        // Three cases. No drawing drops any cached image. A first or changed drawing saves a new
        // image in the background. An unchanged drawing keeps the image already cached.
        if (previewContext.drawingHolder.drawingView == null) {
            this.cachedBitmapUrls.remove(key);
        } else if (prevSnapshot == null || !IdComparator.areEqual(previewContext.drawingHolder.drawingView, prevSnapshot.drawingHolder.drawingView)) {
            // Reached only when a drawing snapshot exists, which requires the drawing holder, so
            // the live bitmap can be read here. On completion the task checks that the drawing
            // still matches.
            AnalyticsPoster.schedule(new SaveBitmapTask(this, key, previewContext.drawingHolder.drawingView, this.editorController.editController.getDrawingHolder().drawingView.getDrawingBitmap()), BackgroundExecutors.getExecutor());
        }
        switch (this.captureSession.getCurrentMediaType()) {
            case PHOTO:
                QuickCapturePhotoController photo = this.photoController;
                // Cancels the photo preview's pending runnable and transform update, so they do
                // not act on the item being left.
                photo.previewContainer.removeCallbacks(photo.previewRunnable);
                photo.previewRunnable = null;
                photo.transformController.cancelPendingUpdate();
                photo.pendingMedia = null;
                break;
            case VIDEO:
                CapturedVideoController video = this.videoController;
                // The first grab allocates the bitmap, and later grabs write into the same one.
                if (this.lastBitmap == null) {
                    this.lastBitmap = video.previewView.getBitmap();
                } else {
                    video.previewView.getBitmap(this.lastBitmap);
                    // Touch a pixel so the reused bitmap is treated as modified.
                    this.lastBitmap.setPixel(0, 0, this.lastBitmap.getPixel(0, 0));
                }
                // Covers a first grab that returned null; in that case no frozen frame is shown.
                if (this.lastBitmap != null) {
                    this.thumbnailHolder.setVisibility(View.VISIBLE);
                    this.thumbnailHolder.get().setImageBitmap(this.lastBitmap);
                    this.thumbnailHolder.get().invalidate();
                }
                // The video preview is hidden only after the frozen frame covers it.
                this.videoController.hidePreview();
                break;
            default:
                throw new UnsupportedOperationException("Unknown captured media type");
        }
        // Moves to the selected item, so currentMediaKey now names the incoming item.
        this.captureSession.index = position;
        showCurrentMedia();
        // Null for an item not visited before, which keeps whatever filter its renderer already
        // has.
        MediaState state = this.mediaStates.get(currentMediaKey());
        if (state != null) {
            if (state.photoState != null) {
                QuickCapturePhotoController photo = this.photoController;
                PhotoFilterState photoState = state.photoState;
                if (photo.filterRenderer != null) {
                    FilterSwitcher filterSwitcher = photo.filterRenderer;
                    int filterType = photoState.filterType;
                    // A filter id the switcher no longer lists gives -1 and leaves the renderer
                    // unchanged.
                    int index = filterSwitcher.filterIds.indexOf(filterType);
                    if (index >= 0) {
                        // Sets both indices to the saved filter and clears the swipe direction in
                        // one step under the switcher's lock.
                        synchronized (filterSwitcher.lock) {
                            filterSwitcher.currentIndex = index;
                            filterSwitcher.nextIndex = index;
                            filterSwitcher.direction = SwipeDirection.NONE;
                        }
                        filterSwitcher.photoView.requestRender();
                    }
                }
            }
            if (state.videoState != null) {
                CapturedVideoController video = this.videoController;
                VideoFilterState videoState = state.videoState;
                if (video.effectOverlay != null) {
                    CameraPreviewCallback filterRenderer = video.effectOverlay;
                    int filterType = videoState.filterType;
                    // Same restore as for photos, applied to the video effect overlay's own
                    // fields.
                    int index = filterRenderer.filterIds.indexOf(filterType);
                    if (index >= 0) {
                        synchronized (filterRenderer.lock) {
                            filterRenderer.currentIndex = index;
                            filterRenderer.targetIndex = index;
                            filterRenderer.swipeDirection = SwipeDirection.NONE;
                        }
                        filterRenderer.renderer.requestRender();
                    }
                }
            }
        }
    }

    public QuickCapturePreviewController(MediaStack mediaStack, StateMachine<CaptureAction> stateMachine, Activity activity, View root, LazyView<GLDrawingView> lazyView, QuickCapturePhotoController photoController, CapturedVideoController videoController, QuickCaptureEditor editor) {
        this.captureSession = mediaStack;
        this.eventBus = stateMachine;
        this.activity = activity;
        this.rootView = root;
        this.photoController = photoController;
        this.videoController = videoController;
        this.editorController = editor;
        this.drawingViewHolder = lazyView;
        this.thumbnailHolder = new LazyView<>((ViewStub) root.findViewById(R.id.video_screenshot_view_stub));
        this.thumbnailTray = new ThumbnailTray(this.activity, (ViewGroup) root.findViewById(R.id.multi_media_thumbnail_tray), this.pageTracker, this);
        // The tray's recycler runs without item animations.
        this.thumbnailTray.recyclerView.setItemAnimator(null);
        // Registers for page selection, which is what calls onItemSelected.
        this.pageTracker.observers.add(this);
    }

    @Override
    public final String getModuleName() {
        // Module name reported for analytics.
        return "reel_composer_preview";
    }

    final void hidePreview() {
        // Does nothing until showPreview has created the image view.
        if (this.previewView != null) {
            this.previewView.clear();
            this.previewView.setVisibility(View.GONE);
        }
    }

    public final void clearPreview() {
        // Checks the stub's view first, so clearing does not inflate it.
        if (this.thumbnailHolder.view != null) {
            // The image is cleared before the bitmap is recycled, so the view stops drawing a
            // bitmap that is about to be recycled.
            this.thumbnailHolder.get().setImageDrawable(null);
        }
        this.thumbnailHolder.setVisibility(View.GONE);
        if (this.lastBitmap != null) {
            this.lastBitmap.recycle();
            this.lastBitmap = null;
        }
    }

    /**
     * Returns the current item's key, taken from the photo or the video the session says is
     * current. Any other media type throws.
     */
    private String currentMediaKey() {
        switch (this.captureSession.getCurrentMediaType()) {
            case PHOTO:
                return this.captureSession.getCurrentPhoto().key;
            case VIDEO:
                return this.captureSession.getCurrentVideo().key;
            default:
                throw new UnsupportedOperationException("Unknown captured media type");
        }
    }

    /**
     * Opens the current item in the photo or video controller; any other media type throws.
     */
    private void showCurrentMedia() {
        switch (this.captureSession.getCurrentMediaType()) {
            case PHOTO:
                this.photoController.showPreview();
                break;
            case VIDEO:
                this.videoController.open();
                break;
            default:
                throw new UnsupportedOperationException("Unknown captured media type");
        }
    }

    public final void showPreview() {
        boolean animated = false;
        // With a single entry, nothing is saved or restored and the method does nothing.
        if (this.captureSession.entries.size() > 1) {
            this.thumbnailHolder.setVisibility(View.GONE);
            // Cancels a pending reveal of the drawing view, so it cannot show the view mid-switch.
            this.rootView.removeCallbacks(this.showRunnable);
            String key = currentMediaKey();
            String url = this.cachedBitmapUrls.get(key);
            // No cached bitmap exists on a first visit or while the save is still running, and
            // then the image view stays hidden.
            if (TextUtils.isEmpty(url)) {
                hidePreview();
            } else {
                if (this.previewView == null) {
                    this.previewView = new IgImageView(this.activity);
                    ViewGroup container = (ViewGroup) this.drawingViewHolder.get().getParent();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Inserted one position above the drawing view in the same parent, at full
                    // size, so it draws over the drawing view.
                    container.addView(this.previewView, container.indexOfChild(this.drawingViewHolder.get()) + 1, params);
                }
                this.previewView.setUrl(url);
                this.previewView.setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE keeps the drawing view's size while the image stands in
            // for it.
            this.drawingViewHolder.get().setVisibility(View.INVISIBLE);
            MediaState mediaState = this.mediaStates.get(key);
            // Example: a first visit to an item, or an item left with no drawing, makes the flag
            // true; an item with a saved drawing makes it false.
            if (mediaState == null || mediaState.snapshot.drawingHolder.drawingView == null) {
                animated = true;
            }
            PreviewFlag flag = new PreviewFlag(this, animated);
            QuickCaptureEditor editor = this.editorController;
            StickerEventBus stickerEventBus = editor.captureController;
            InteractiveDrawableContainer interactiveDrawableContainer = stickerEventBus.container;
            // Clears the outgoing item's stickers, reader values, drawing and link before the
            // incoming item's state is applied.
            interactiveDrawableContainer.items.clear();
            interactiveDrawableContainer.invalidate();
            ReaderCallbacks readerCallbacks = stickerEventBus.readerCallbacks;
            readerCallbacks.values.clear();
            GLDrawingView drawingView = editor.editController.getDrawingHolder().drawingView;
            drawingView.eventQueue.enqueue(new ResetListener(drawingView, new ResetCallback(drawingView, flag)));
            editor.moreOptionsController.setWeblink(null, null);
            if (mediaState != null) {
                PreviewSnapshot previewContext = mediaState.snapshot;
                InteractiveState interactiveState = previewContext.interactiveState;
                Iterator it = interactiveState.items.iterator();
                while (it.hasNext()) {
                    interactiveDrawableContainer.items.add((DrawableItem) it.next());
                }
                // Items are re-sorted by their natural order after being added.
                Collections.sort(interactiveDrawableContainer.items);
                interactiveDrawableContainer.invalidate();
                readerCallbacks = stickerEventBus.readerCallbacks;
                SparseArray<NavigableSet<ReelEntry>> stickersView = interactiveState.stickerSnapshot.values;
                for (int i = 0; i < stickersView.size(); i++) {
                    readerCallbacks.values.put(stickersView.keyAt(i), stickersView.valueAt(i));
                }
                // Listeners hear of a change only when at least one sticker entry was restored.
                if (stickersView.size() > 0) {
                    readerCallbacks.listener.dispatchChange(readerCallbacks);
                }
                EditController editController = editor.editController;
                DrawingHolder drawingHolder = previewContext.drawingHolder;
                if (editController.drawingHolder != null) {
                    GLDrawingView gLDrawingView = editController.getDrawingHolder().drawingView;
                    Drawing drawing = drawingHolder.drawingView;
                    if (drawing != null) {
                        // Enqueued after the reset on the same drawing-view queue, carrying the
                        // same flag.
                        gLDrawingView.eventQueue.enqueue(new RestoreListener(gLDrawingView, drawing, flag));
                    }
                }
                BrandedContentTagController brandedContentController = editor.moreOptionsController;
                // The saved tag and url replace the nulls set above.
                brandedContentController.setWeblink(previewContext.brandedContent.brandedContentTag, previewContext.brandedContent.url);
            }
        }
    }
}
