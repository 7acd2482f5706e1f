/*
 * Keeps per-image photo editors, filter settings, lux filters and preview renderers, each in a map
 * keyed by the image path string, plus one lazily created RenderController that all of them share.
 * It also serves as the render listener, context provider and callbacks, turning render errors and
 * frame events into ProcessingState changes on the listener. getEditor builds an editor on first
 * request and pulls the settings and lux filter for the same path, so they stay paired. release
 * destroys the renderer and moves the per-path objects into a ReleaseRunnable kept as
 * pendingRunnable, and onRenderControllerReleased runs it and clears the error latch.
 */
package com.dalnera.creation.capture.filter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.filterkit.render.RenderCallbacks;
import com.bririnix.filterkit.render.RenderContextProvider;
import com.bririnix.filterkit.render.RenderController;
import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CropInfo;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.base.preview.PreviewManager;
import com.dalnera.creation.base.processing.ProcessingState;
import com.dalnera.creation.base.state.ProcessingStateListener;
import com.dalnera.creation.base.ui.filterview.FilterViewContainer;
import com.dalnera.creation.photo.edit.editor.ErrorCodes;
import com.dalnera.creation.photo.edit.editor.PhotoEditor;
import com.dalnera.creation.photo.edit.editor.RenderListener;
import com.dalnera.creation.photo.edit.filter.FilterFactory;
import com.dalnera.creation.photo.edit.luxfilter.FilterSettings;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilter;
import com.dalnera.creation.preview.FilterPreviewRenderer;
import com.dalnera.model.filter.FilterType;
import com.dalnera.util.creation.CreationFeatures;
import com.dalnera.util.creation.ShaderBridge;
import com.dalnera.util.gallery.ContentUriSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FilterPhotoController implements RenderListener, RenderContextProvider, RenderCallbacks {
    /**
     * One editor per path; an entry is never replaced, only removed when release clears the map.
     */
    private final Map<String, PhotoEditor> editors = new HashMap<>();
    /**
     * Public and also filled by putFilterState, which replaces any renderer already stored for the
     * same path.
     */
    public final Map<String, FilterPreviewRenderer> filterStates = new HashMap<>();
    private final Map<String, LuxFilter> luxFilters = new HashMap<>();
    private final Map<String, FilterSettings> filters = new HashMap<>();
    /**
     * Latched by the first onRenderException, so only one analytics event and one RENDER_ERROR
     * transition happen until onRenderControllerReleased resets it.
     */
    private boolean hasRenderError;
    private final ProcessingStateListener listener;
    private RenderController renderer;
    /**
     * Set by release only while a renderer exists, then run and nulled by
     * onRenderControllerReleased.
     */
    private Runnable pendingRunnable;
    private final Activity activity;
    private final CreationHost sessionManager;

    public FilterPhotoController(Activity activity, CreationHost sessionManager, ProcessingStateListener processingStateListener) {
        this.activity = activity;
        this.listener = processingStateListener;
        this.sessionManager = sessionManager;
    }

    /**
     * Synchronized like getRenderController and release, so the renderer reference is checked and
     * replaced under one lock; repeated calls reuse the existing controller.
     */
    @Override
    public final synchronized void ensureRenderController() {
        if (renderer == null) {
            renderer = new RenderController(this.activity, "CreationRenderController", this);
        }
    }

    @Override
    public final void onRenderError(int errorCode) {
        // Error codes other than RENDER_ERROR and SHADER_ERROR leave the processing state
        // unchanged.
        if (errorCode == ErrorCodes.RENDER_ERROR) {
            this.listener.enterState(ProcessingState.RENDER_ERROR);
        } else if (errorCode == ErrorCodes.SHADER_ERROR) {
            this.listener.enterState(ProcessingState.SHADER_ERROR);
        }
    }

    @Override
    public final void onRenderException(Exception exception) {
        if (!this.hasRenderError) {
            this.hasRenderError = true;
            AnalyticsEvent event = AnalyticsEvents.FilterPhotoError.createEvent().addString("error", "Rendering error: " + exception);
            ForwardingAnalyticsLogger.getInstance().reportEvent(event);
            onRenderError(ErrorCodes.RENDER_ERROR);
        }
    }

    public final void createEditor(String path) {
        // When a new editor is built, the session for this path must exist, because its cropInfo,
        // orientation, filter and imageInfo are read without a null check.
        PhotoSession session = this.sessionManager.getPhotoSessionStore().getSession(path);
        if (!this.editors.containsKey(path)) {
            ContentUriSource source = new ContentUriSource(this.activity.getContentResolver(), Uri.parse(path));
            // Taken from the same per-path maps that getFilterSettings and getLuxFilter serve, so
            // the editor, the default filter and later callers share these instances.
            FilterSettings filterSettings = getFilterSettings(path);
            LuxFilter luxFilter = getLuxFilter(path);
            // session.cropInfo is passed as it stands; onCropInfoAvailable fills it only while it
            // is still null.
            PhotoEditor photoEditor = new PhotoEditor(this.activity, this.sessionManager.getEditorConfig(), this, filterSettings, luxFilter, source, session.cropInfo, false, false, this, session.orientation);
            this.editors.put(path, photoEditor);
            // A filter already set on the session is kept, so reopening a path does not reset the
            // chosen filter.
            if (session.filter == null) {
                session.filter = FilterFactory.createFilter(FilterType.DEFAULT, filterSettings, luxFilter, session.imageInfo, session.orientation);
            }
            // The editor was put in the map just above, so getEditor returns it without calling
            // createEditor again.
            ShaderBridge.loadShaders(getEditor(path));
        }
    }

    @Override
    public final void onCropInfoAvailable(String path, CropInfo cropInfo, int orientation) {
        PhotoSession session = this.sessionManager.getPhotoSessionStore().getSession(path);
        // The first crop info wins: later calls keep the stored crop and orientation, though the
        // preview below still receives each new crop.
        if (session.cropInfo == null) {
            session.cropInfo = new CropInfo(cropInfo.width, cropInfo.height, cropInfo.cropRect);
            session.orientation = orientation;
        }
        // Runs on every call when filters are enabled for the default type, whichever branch ran
        // above.
        if (CreationFeatures.forType(FilterType.DEFAULT).filtersEnabled) {
            PreviewManager.getInstance().setSourcePath(path);
            PreviewManager.getInstance().updateCrop(cropInfo, false, orientation);
        }
    }

    public final void putFilterState(String path, String xmlFilterState) {
        FilterPreviewRenderer renderer = new FilterPreviewRenderer(xmlFilterState, this);
        this.filterStates.put(path, renderer);
    }

    public final LuxFilter getLuxFilter(String path) {
        // Built lazily, one per path; the listener is held through a WeakReference, so the filter
        // does not keep it reachable.
        if (!this.luxFilters.containsKey(path)) {
            this.luxFilters.put(path, new LuxFilter(FilterType.DEFAULT, new WeakReference<>(this.listener)));
        }
        return this.luxFilters.get(path);
    }

    @Override
    public final void onRenderControllerReleased() {
        // Cleared so exceptions from a later render controller are reported again.
        this.hasRenderError = false;
        if (this.pendingRunnable != null) {
            this.pendingRunnable.run();
            this.pendingRunnable = null;
        }
    }

    public final FilterSettings getFilterSettings(String path) {
        // Lazily creates default-type settings once per path; later calls return the same object.
        if (!this.filters.containsKey(path)) {
            this.filters.put(path, new FilterSettings(FilterType.DEFAULT));
        }
        return this.filters.get(path);
    }

    @Override
    public final synchronized RenderController getRenderController() {
        return this.renderer;
    }

    public final PhotoEditor getEditor(String path) {
        // Builds the editor on a miss, so this never returns null unless createEditor fails to
        // store one.
        if (!this.editors.containsKey(path)) {
            createEditor(path);
        }
        return this.editors.get(path);
    }

    @Override
    public final void onRenderStarted() {
    }

    @Override
    public final void onFirstFrameRendered() {
        // The progress view is hidden only when the container is a FilterViewContainer; LOADING is
        // exited in any case.
        View findViewById = this.activity.findViewById(R.id.creation_image_container);
        if (findViewById instanceof FilterViewContainer) {
            ((FilterViewContainer) findViewById).setProgressVisible(false, null);
        }
        this.listener.exitState(ProcessingState.LOADING);
    }

    @Override
    public final void onFrameRendered() {
        // Exits LOADING on every frame, not only the first one.
        this.listener.exitState(ProcessingState.LOADING);
    }

    public final void release() {
        synchronized (this) {
            // A second call does nothing until ensureRenderController creates a new renderer.
            if (this.renderer != null) {
                this.renderer.destroy();
                this.renderer = null;
                // Values are copied into lists before the maps are cleared, so the runnable still
                // holds the old objects once the maps start empty again.
                ArrayList editorList = new ArrayList<>(this.editors.values());
                ArrayList filterStateList = new ArrayList<>(this.filterStates.values());
                ArrayList filterList = new ArrayList<>(this.filters.values());
                ArrayList luxFilterList = new ArrayList<>(this.luxFilters.values());
                // Cleanup of the collected resources runs on the next release callback.
                this.pendingRunnable = new ReleaseRunnable(this, editorList, filterStateList, filterList, luxFilterList);
                // After clearing, any getEditor, getFilterSettings or getLuxFilter call for a
                // known path builds fresh objects.
                this.editors.clear();
                this.filterStates.clear();
                this.filters.clear();
                this.luxFilters.clear();
            }
        }
    }
}
