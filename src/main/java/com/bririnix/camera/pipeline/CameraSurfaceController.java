/*
 * Takes the de_2 surface callbacks and forwards them to one CameraRenderManager, which the
 * constructor builds with its own event dispatcher. The texture and size callbacks write the
 * manager's fields and then call updateRenderTarget, so rendering starts on whichever call
 * completes the pair of texture and positive size. Every method here is synchronized on this
 * object.
 */
package com.bririnix.camera.pipeline;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.View;

import com.facebook.optic.de_2;
import com.facebook.optic.df;
import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.effect.encoding.EffectManager;

import java.util.Arrays;

public final class CameraSurfaceController implements de_2 {
    private final Context context;
    private SurfaceTexture surfaceTexture;

    public final CameraRenderManager renderManager;
    public final com.facebook.ad.d eventDispatcher;
    public final com.facebook.ad.t resourceHelper;

    public CameraSurfaceController(Context context,
                                   CaptureController capture,
                                   View view,
                                   EffectManager effectManager)
    {
        this.context = context;
        this.eventDispatcher = new com.facebook.ad.d();
        this.resourceHelper = new com.facebook.ad.t(context.getResources());

        this.renderManager = new CameraRenderManager(context, capture, eventDispatcher, view, effectManager);
    }

    @Override
    public final synchronized void a(int width, int height, int orientation) {
        renderManager.updateSurfaceSize(width, height, orientation);
    }

    @Override
    public final synchronized void a(boolean releaseSurface, SurfaceTexture t) {
        if (releaseSurface) {
            if (t != null) {
                renderManager.releaseSurface(releaseSurface, t);
            }
        }
    }

    @Override
    public final synchronized void a(SurfaceTexture texture, int width, int height) {
        // Kept here so that a() can return it; the manager keeps its own reference, which
        // updateRenderTarget reads.
        this.surfaceTexture = texture;
        CameraRenderManager renderManager = this.renderManager;
        renderManager.surfaceTexture = texture;
        renderManager.width = width;
        renderManager.height = height;
        renderManager.updateRenderTarget();
    }

    @Override
    public final synchronized SurfaceTexture a() {
        return surfaceTexture;
    }

    /**
     * A size-only update that reuses the texture the manager already holds.
     */
    @Override
    public final synchronized void a(int width, int height) {
        CameraRenderManager renderManager = this.renderManager;
        renderManager.width = width;
        renderManager.height = height;
        renderManager.updateRenderTarget();
    }

    @Override
    public final synchronized void a(SurfaceTexture texture) {
        // The local texture is dropped in every case, but the output surface is released only if
        // the manager still holds this same texture.
        surfaceTexture = null;
        CameraRenderManager cameraRenderManager = renderManager;
        if (cameraRenderManager.surfaceTexture == texture) {
            RenderController igCameraController = cameraRenderManager.controller;
            if (igCameraController.surfaceOutput != null) {
                igCameraController.surfaceOutput.release();
            }
        }
    }

    @Override
    public final synchronized SurfaceTexture b() {
        return renderManager.acquireSurfaceTexture();
    }

    @Override
    public final synchronized df c() {
        CameraRenderManager copy = renderManager;
        return new VideoCaptureController(copy.cameraCapture, copy.controller.videoSource, copy.controller.videoSettings, Arrays.asList(copy.controller.cleanupCallback));
    }
}
