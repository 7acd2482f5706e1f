/*
 * Turns scale, scroll, rotation-step and zoom callbacks into a transform of the current photo in a
 * MediaStack. The callbacks change the scale, translation and rotation fields. applyTransform then
 * writes these into the MediaTransform in filterParams, loads its matrix into the filter at index
 * 7 of filterGroup and requests a render. All of this happens only while a scale or pan is active
 * and a photo is present. When a pinch ends, settleZoomSpring passes the zoom spring a fit or fill
 * target and records the aspect mode on the active overlay; ZoomSpringListener writes the result
 * back into currentScale.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.ViewGroup;

import com.facebook.l.e;
import com.facebook.l.v;
import com.bririnix.filterkit.filter.IdentityFilter;
import com.bririnix.filterkit.filter.IgFilterGroup;
import com.bririnix.pendingmedia.model.FilterParams;
import com.bririnix.pendingmedia.model.MediaTransform;
import com.dalnera.creation.capture.quickcapture.filter.ViewportUtil;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.creation.capture.quickcapture.touch.GestureCallback;
import com.dalnera.creation.photo.edit.editor.PhotoEditor;

public final class PinchZoomController implements GestureCallback {
    final MediaStack host;
    final ZoomGestureSource gestureDetector;
    final ViewGroup previewContainer;
    Runnable pendingRunnable;
    private final e zoomSpring;
    /**
     * Multiplied by currentScale in updateFilterParams to give the final scale on each axis.
     */
    float baseScaleX = 1.0f;
    float baseScaleY = 1.0f;
    float currentScale = 1.0f;
    float translateX;
    float translateY;
    float maxScale = 1.0f;
    float minScale = 1.0f;
    float rotation = 0.0f;
    /**
     * Only divisibility by 180 matters: values that are not multiples of 180 swap the translation
     * axes.
     */
    int rotationDegrees;
    boolean zoomed;
    boolean translated;
    boolean scaleStarted;
    boolean panStarted;
    boolean rotateStarted;
    IgFilterGroup filterGroup;
    FilterParams filterParams;
    PhotoEditor renderer;
    /** Whether the photo may be placed freely on a wide canvas (ViewportUtil.canTrackRegion). */
    boolean viewport;
    /** Free transform: scale from 0.3 to 5 times, and the whole view is the visible area. */
    boolean freeTransformEnabled;

    public PinchZoomController(MediaStack slidesView, ZoomGestureSource gestureDetector, ViewGroup previewContainer) {
        this.host = slidesView;
        this.previewContainer = previewContainer;
        this.gestureDetector = gestureDetector;
        this.gestureDetector.addListener(new ZoomListener(this));
        this.zoomSpring = v.c().a().a(ViewportUtil.springConfig).a(new ZoomSpringListener(this));
    }

    @Override
    public final void onGestureEnd() {
        settleZoomSpring();
    }

    public final void cancelPendingUpdate() {
        this.previewContainer.removeCallbacks(this.pendingRunnable);
        this.pendingRunnable = null;
    }

    @Override
    public final void onScale(float scaleFactor) {
        if (isGesturing() && this.host.getCurrentPhoto() != null) {
            this.zoomed = true;
            // At currentScale 1.5 with maxScale 2, a factor of 1.2 gives 1.8, while a factor of
            // 1.5 is clamped to 2.
            this.currentScale = Math.min(this.maxScale, Math.max(this.minScale, this.currentScale * scaleFactor));
            applyTransform();
        }
    }

    @Override
    public final void onScaleStep(float scaleStep) {
        // Rotation steps only count during a pan, and each step is subtracted from rotation.
        if (this.panStarted && this.host.getCurrentPhoto() != null) {
            this.rotateStarted = true;
            this.rotation -= scaleStep;
            applyTransform();
        }
    }

    @Override
    public final void onScroll(float distanceX, float distanceY) {
        if (this.panStarted && this.host.getCurrentPhoto() != null) {
            this.translated = true;
            this.translateX += distanceX;
            this.translateY += distanceY;
            applyTransform();
        }
    }

    final void settleZoomSpring() {
        if (!this.panStarted && this.scaleStarted && this.host.getCurrentPhoto() != null) {
            // Progress 0 means currentScale 1 and progress 1 means maxScale. With maxScale 3, a
            // scale of 2.2 gives 0.6; that is above 0.5, so the spring gets 1.0 and the overlay
            // gets "aspect_fill".
            double fitFillProgress = (double) ((this.currentScale - 1.0f) / (this.maxScale - 1.0f));
            this.zoomSpring.a(fitFillProgress, true);
            this.zoomSpring.b(fitFillProgress > 0.5d ? 1.0d : 0.0d);
            if (this.host.getActiveOverlay() != null) {
                this.host.getActiveOverlay().aspectMode = fitFillProgress > 0.5d ? "aspect_fill" : "aspect_fit";
            }
        }
    }

    final void applyTransform() {
        if (isGesturing() && this.host.getCurrentPhoto() != null) {
            // renderer must be set whenever a gesture is active, because requestRender is called
            // even when filterParams is null.
            updateFilterParams();
            this.renderer.requestRender();
        }
    }

    final void updateFilterParams() {
        if (this.filterParams != null) {
            IdentityFilter filter = (IdentityFilter) this.filterGroup.getFilter(7);
            MediaTransform params = this.filterParams;
            float scaleX = this.baseScaleX * this.currentScale;
            float scaleY = this.baseScaleY * this.currentScale;
            params.scaleX = scaleX;
            params.scaleY = scaleY;
            // update() follows each field change, in the order scale, rotation, translateX,
            // translateY, before the matrix is read.
            params.update();
            boolean mirrored = this.host.getCurrentPhoto().isMirrored;
            float angle = mirrored ? -this.rotation : this.rotation;
            params.rotation = angle;
            params.update();
            // Sideways rotations swap the horizontal and vertical offsets
            int swapAxes = this.rotationDegrees % 180 != 0 ? 1 : 0;
            int width = this.previewContainer.getWidth();
            int height = this.previewContainer.getHeight();
            // Offsets become fractions of half the container: translateX 270 on a 1080-wide
            // container gives 0.5.
            float normalizedX = this.translateX / ((float) (width / 2));
            float positionY = this.translateY / ((float) (height / 2));
            // With swapped axes, X takes the vertical fraction (negated if mirrored) and Y takes
            // the negated horizontal one. Otherwise X stays as is and Y is negated only when
            // mirrored.
            float positionX = swapAxes != 0 ? mirrored ? -positionY : positionY : normalizedX;
            params.translateX = positionX;
            params.update();
            if (swapAxes != 0) {
                positionY = -normalizedX;
            } else if (mirrored) {
                positionY = -positionY;
            }
            params.translateY = positionY;
            params.update();
            filter.setTransformMatrix(this.filterParams.matrix);
        }
    }

    public final boolean isGesturing() {
        return this.scaleStarted || this.panStarted;
    }
}
