/*
 * Shows a live camera preview over the editor as a movable selfie sticker. The constructor builds
 * one StickerFrame per FrameShape and, unless the selfieStickerLazyInit experiment is on, the
 * capture components. show inflates the camera view once and adds an invisible placeholder to the
 * sticker layer with this class as its TransformListener, so gestures on the placeholder move,
 * scale and rotate the camera view. The camera opens from the surface callbacks, and hide closes
 * it, resets the view and removes the placeholder.
 */
package com.dalnera.creation.capture.quickcapture.selfiesticker;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.facebook.optic.bj;
import com.facebook.optic.bl;
import com.bririnix.android.R;
import com.bririnix.filterkit.context.RenderContext;
import com.dalnera.creation.capture.assets.drawable.DrawableWrapper;
import com.dalnera.creation.capture.quickcapture.StickerEventBus;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.widget.camerabutton.CameraButton;
import com.dalnera.ui.widget.interactive.DrawableParams;
import com.dalnera.ui.widget.interactive.DrawableParamsBuilder;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;
import com.dalnera.ui.widget.interactive.TransformListener;
import com.dalnera.ui.widget.textureview.MaskingTextureView;

import java.util.ArrayList;
import java.util.List;

@TargetApi(17)
public final class SelfieStickerController implements TransformListener, TextureView.SurfaceTextureListener {
    /**
     * These views stay null until the first show inflates the stub.
     */
    public CameraButton cameraButton;
    /**
     * The placeholder wrapper that show adds to the sticker layer; it is null after hide.
     */
    public DrawableWrapper cameraHost;
    public MaskingTextureView textureView;
    /**
     * Null until initCameraComponents runs, which is why hide and onSurfaceTextureDestroyed check
     * it.
     */
    public CaptureComponents components;
    public final View rootView;
    public final ViewStub stubView;
    /**
     * Null until the first show; this null check keeps the stub from being inflated twice.
     */
    public ViewGroup container;
    public final StickerEventBus editor;
    /**
     * Offsets added to the translation reported through onTranslateX and onTranslateY.
     */
    public float baseTranslationX;
    public float baseTranslationY;
    /**
     * Holds one entry per FrameShape in declaration order, so filterIndex selects the same shape
     * in both.
     */
    public final List<StickerFrame> frames = new ArrayList();
    /**
     * Posted by showPreview, which removes any pending copy first so only one waits at a time.
     */
    private final Runnable hideRunnable = new HideRunnable(this);
    /**
     * The placeholder's sticker-layer index, reported through setDrawableIndex; -1 when none is
     * shown.
     */
    public int selectedIndex = -1;
    /**
     * Height over width of the last camera size, set by PreviewSizeCallback.
     */
    public float aspectRatio = 1.0f;
    /**
     * Selects the frame that showPreview applies and the child each DrawableWrapper is stepped to;
     * 0, the first shape, unless changed.
     */
    public int filterIndex;

    public SelfieStickerController(View view, StickerEventBus stickerEventBus) {
        this.rootView = view;
        this.stubView = (ViewStub) view.findViewById(R.id.selfie_sticker_camera_stub);
        this.editor = stickerEventBus;
        // With the experiment off the capture components are made now; otherwise the first
        // openCamera makes them.
        if (!AccessExperiments.selfieStickerLazyInit.getValue().booleanValue()) {
            initCameraComponents(this);
        }
        for (FrameShape frameShape : FrameShape.values()) {
            this.frames.add(new StickerFrame(this.rootView.getContext(), frameShape));
        }
    }

    /**
     * Idempotent: the null check makes the constructor and every openCamera share one
     * CaptureComponents.
     */
    public static void initCameraComponents(SelfieStickerController selfieStickerController) {
        if (selfieStickerController.components == null) {
            selfieStickerController.components = new CaptureComponents(selfieStickerController.rootView);
        }
    }

    /**
     * The sticker tray's selfie: the camera view opens over the media in the first frame shape and
     * follows a clear placeholder of the frames' sizes on the sticker layer (hide removes it); the
     * front camera opens once the view has its surface, and the view's shutter takes the selfie.
     */
    public final void show() {
        if (this.container == null) {
            // ViewStub.inflate works only once, which is why it sits behind the container check.
            this.container = (ViewGroup) this.stubView.inflate();
            this.textureView = (MaskingTextureView) this.container.findViewById(R.id.selfie_sticker_texture_view);
            // Registering here makes the surface callbacks below open the camera once the view has
            // a surface.
            this.textureView.setSurfaceTextureListener(this);
            this.cameraButton = (CameraButton) this.container.findViewById(R.id.selfie_sticker_camera_button);
            this.cameraButton.tapListener = new StickerHost(this);
        }
        Drawable[] placeholders = new Drawable[this.frames.size()];
        for (int i = 0; i < placeholders.length; i++) {
            ShapeDrawable placeholder = new ShapeDrawable();
            // Alpha 0 keeps the placeholder invisible. It only gives the sticker layer something
            // sized like each frame to transform, while the texture view shows the pixels.
            placeholder.getPaint().setAlpha(0);
            placeholder.setIntrinsicWidth(this.frames.get(i).width);
            placeholder.setIntrinsicHeight(this.frames.get(i).height);
            placeholders[i] = placeholder;
        }
        this.cameraHost = new DrawableWrapper(this.rootView.getResources(), placeholders);
        this.cameraHost.setBounds(0, 0, this.cameraHost.getIntrinsicWidth(), this.cameraHost.getIntrinsicHeight());
        DrawableParamsBuilder params = new DrawableParamsBuilder();
        params.isSticker = true;
        // Passing this as the listener routes the placeholder's transforms and index to the
        // callbacks below.
        this.editor.drawableContainer.addDrawable(this.cameraHost, new DrawableParams(params), this);
        this.container.setVisibility(View.VISIBLE);
        showPreview();
    }

    public final boolean isVisible() {
        return this.container != null && this.container.getVisibility() == View.VISIBLE;
    }

    /**
     * Needs show's setup, since textureView and cameraHost must exist. It applies the current
     * frame's filter and size, hides the view until hideRunnable runs 50 ms later, and steps
     * cameraHost forward until its current child matches filterIndex; going from 0 to 2, for
     * example, it calls next twice.
     */
    public final void showPreview() {
        StickerFrame stickerFrame = this.frames.get(this.filterIndex);
        this.textureView.setFilter(stickerFrame.filter);
        ViewGroup.LayoutParams layoutParams = this.textureView.getLayoutParams();
        layoutParams.width = stickerFrame.width;
        layoutParams.height = stickerFrame.height;
        this.textureView.setLayoutParams(layoutParams);
        this.textureView.removeCallbacks(this.hideRunnable);
        this.textureView.setVisibility(View.INVISIBLE);
        this.textureView.postOnAnimationDelayed(this.hideRunnable, 50);
        while (this.cameraHost.currentIndex != this.filterIndex) {
            this.cameraHost.next();
        }
    }

    /**
     * Runs on every surface availability or size change. The surface size becomes the minimum for
     * PreviewSizeChooser and is passed to the open call, whose result reaches PreviewSizeCallback.
     */
    public final void openCamera(SurfaceTexture surfaceTexture, int width, int height) {
        initCameraComponents(this);
        this.components.cameraController.setSizeSelector(new PreviewSizeChooser(width, height));
        this.components.cameraController.openCameraWithTexture(surfaceTexture, bj.FRONT, 0, width, height, bl.LOW, bl.LOW, new PreviewSizeCallback(this));
    }

    /**
     * Does nothing unless the view is showing.
     */
    public final void hide() {
        if (isVisible()) {
            // In lazy mode the components may not exist yet, and then there is no camera to close.
            if (this.components != null) {
                SurfaceTexture surfaceTexture = this.textureView.getSurfaceTexture();
                this.components.cameraController.closeCamera(surfaceTexture);
            }
            // The old index is kept before the reset because the placeholder is found and removed
            // by it at the end.
            int oldIndex = this.selectedIndex;
            this.selectedIndex = -1;
            this.cameraHost = null;
            // Returns the container to identity so the next show starts from an untransformed
            // view.
            this.container.setTranslationX(0.0f);
            this.container.setTranslationY(0.0f);
            this.container.setScaleX(1.0f);
            this.container.setScaleY(1.0f);
            this.container.setRotation(0.0f);
            this.container.setVisibility(View.GONE);
            InteractiveDrawableContainer drawableContainer = this.editor.drawableContainer;
            drawableContainer.removeDrawable(drawableContainer.findDrawable(oldIndex));
        }
    }

    @Override // com.dalnera.ui.widget.interactive.TransformListener
    public final void onTranslateX(float translateX) {
        this.container.setTranslationX(this.baseTranslationX + translateX);
    }

    @Override // com.dalnera.ui.widget.interactive.TransformListener
    public final void onTranslateY(float translateY) {
        this.container.setTranslationY(this.baseTranslationY + translateY);
    }

    @Override // com.dalnera.ui.widget.interactive.TransformListener
    public final void onScale(float scale) {
        // One factor for both axes keeps the camera view's proportions.
        this.container.setScaleX(scale);
        this.container.setScaleY(scale);
    }

    @Override // com.dalnera.ui.widget.interactive.TransformListener
    public final void onRotate(float degrees) {
        this.container.setRotation(degrees);
    }

    @Override // com.dalnera.ui.widget.interactive.TransformListener
    public final void setDrawableIndex(int index) {
        this.selectedIndex = index;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        openCamera(surfaceTexture, width, height);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        openCamera(surfaceTexture, width, height);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The filters are cleaned up with a null render context, then the shared context is
        // released if components exist.
        for (StickerFrame stickerFrame : this.frames) {
            stickerFrame.filter.cleanup((RenderContext) null);
        }
        if (this.components != null) {
            CaptureComponents captureComponents = this.components;
            captureComponents.copyFilter.cleanup((RenderContext) null);
            captureComponents.renderContext.release();
        }
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
