/*
 * Bundles the rendering and camera objects the selfie sticker needs, all built at once from a
 * view's context. SelfieStickerController creates one lazily through initCameraComponents and
 * closes the camera through cameraController. When the surface goes away it cleans up copyFilter
 * and releases renderContext.
 */
package com.dalnera.creation.capture.quickcapture.selfiesticker;

import android.view.View;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.camera.capture.CameraFactory;
import com.bririnix.filterkit.filter.OESCopyFilter;
import com.bririnix.filterkit.context.RenderContext;
import com.bririnix.filterkit.resources.FilterResources;
import com.bririnix.video.render2.ReadPixelsRenderer;
import com.dalnera.util.creation.CreationHelper;
import com.dalnera.util.creation.CreationHelperProvider;

public final class CaptureComponents {
    public final RenderContext renderContext;
    public final ReadPixelsRenderer pixelRenderer;
    public final FilterResources filterResources;
    public final OESCopyFilter copyFilter;
    public final CreationHelper creationHelper;
    public final CameraController cameraController;

    /**
     * Only the view's context is used. creationHelper comes from
     * CreationHelperProvider.getInstance and the camera controller from CameraFactory, so neither
     * is constructed here.
     */
    public CaptureComponents(View view) {
        this.renderContext = new RenderContext(view.getContext());
        this.pixelRenderer = new ReadPixelsRenderer();
        this.filterResources = new FilterResources();
        this.copyFilter = new OESCopyFilter();
        this.creationHelper = CreationHelperProvider.getInstance();
        this.cameraController = CameraFactory.createCameraController();
    }
}
