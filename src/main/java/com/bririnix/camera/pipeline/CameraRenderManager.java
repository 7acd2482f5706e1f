/*
 * Builds the renderer and its helpers for one view, and starts rendering into a SurfaceTexture
 * once a texture and a positive size are both known. Callers set surfaceTexture, width and height
 * and then call updateRenderTarget. That method attaches an output, attaches the camera input,
 * applies any stored view size and capture mode, and sets rendering. acquireSurfaceTexture,
 * updateSurfaceSize and releaseSurface share this state under the object's lock, and
 * releaseSurface undoes it when the matching texture goes away. CaptureState decides whether
 * capture frames are pushed into the same renderer.
 */
package com.bririnix.camera.pipeline;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.capture.PlaceholderSurfaceTexture;
import com.bririnix.camera.effect.encoding.EffectManager;
import com.bririnix.camera.effect.encoding.IgCameraControllerImpl;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.experiments.AccessExperiments;

public final class CameraRenderManager {
    /**
     * Holds the renderer, the camera input and the surface outputs that updateRenderTarget
     * attaches and reuses.
     */
    public final RenderController controller;
    final CaptureController cameraCapture;
    private final CaptureState captureState;
    public final com.facebook.cameracore.e.a.h renderer;
    /** The renderer, under the name the effect controller reads it by. */
    public final com.facebook.cameracore.e.a.h mediaPipeline;
    public final com.facebook.cameracore.mediapipeline.services.touch.interfaces.b touchController;

    private final Context context;
    private final View view;
    private final com.facebook.ad.d eventSource;
    private final EffectManager effectManager;

    /**
     * Written directly by CameraSurfaceController before it calls updateRenderTarget; width and
     * height below are set the same way and must both be positive before rendering starts.
     */
    SurfaceTexture surfaceTexture;
    private SurfaceTexture outputTexture;
    int width;
    int height;
    private int viewWidth;
    private int viewHeight;
    private int orientation;

    /**
     * Set to true only in updateRenderTarget and to false only in releaseSurface; volatile so
     * readers outside the lock see the change.
     */
    public volatile boolean rendering;

    /** True while a chosen effect (not the empty or loading one) is applied: it then takes touches and recording events. */
    public volatile boolean effectsEnabled;

    public CameraRenderManager(Context context,
                               CaptureController capture,
                               com.facebook.ad.d source,
                               View view,
                               EffectManager effectManager)
    {
        this.context = context;
        this.cameraCapture = capture;
        this.eventSource = source;
        this.view = view;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        HandlerThread it = new HandlerThread("IgCameraRenderManagerThread", -8);
        RenderHost renderHost = new RenderHost();
        // The display rotation is read once here and passed to the renderer; later orientation
        // values arrive through updateSurfaceSize.
        int rotation = windowManager.getDefaultDisplay().getRotation();
        Handler handler = new Handler(Looper.getMainLooper());
        com.facebook.cameracore.c.a config = new com.facebook.cameracore.c.a(new CameraFeatureFlags(), new com.facebook.cameracore.c.h());
        com.facebook.cameracore.c.b cameraCoreFunnelLogger = new com.facebook.cameracore.c.b(config);

        this.renderer = new com.facebook.cameracore.e.a.h(it, context, handler, new PerfAnalyticsReporter(), cameraCoreFunnelLogger, rotation, renderHost, eventSource);

        this.mediaPipeline = this.renderer;
        this.touchController = this.renderer.a(this.view);
        OrientationListener zeroStateOrientationListener = new OrientationListener(capture, windowManager);
        // The render controller and CaptureState share this one renderer, so capture frames and
        // the attached outputs meet in the same pipeline.
        this.controller = new RenderController(this.renderer, zeroStateOrientationListener);
        this.captureState = new CaptureState(this.renderer, capture);
        this.effectManager = effectManager;
    }

    /**
     * Tries to start rendering first, then fails the assertion if rendering is still off, which
     * happens when no texture is stored or width or height is zero or less. The returned texture
     * comes from the camera input's k() and is also kept in outputTexture.
     */
    public final synchronized SurfaceTexture acquireSurfaceTexture() {
        updateRenderTarget();
        Assertions.checkState(rendering, "SurfaceTexture must be present with non-zero size!");
        outputTexture = controller.cameraInput.k();
        return outputTexture;
    }

    /**
     * Stores the size and orientation so that updateRenderTarget can apply them when rendering
     * starts later. If rendering is already on, they take effect at once, and the orientation
     * becomes the rotation that CaptureState's frame callback reads.
     */
    public final synchronized void updateSurfaceSize(int width, int height, int orientation) {
        viewWidth = width;
        viewHeight = height;
        this.orientation = orientation;
        if (rendering) {
            controller.setViewSize(width, height);
            captureState.rotation = orientation;
            captureState.applyCaptureMode();
        }
    }

    /**
     * Turning capture on registers the frame callback with the capture controller and turning it
     * off removes it, both before the effect is handed to the renderer.
     */
    public final void setVideoEffect(com.facebook.videocodec.effects.a.a.d effect, boolean capture) {
        CaptureState state = captureState;
        state.capturing = capture;
        state.applyCaptureMode();
        state.renderer.a(effect);
    }

    /** Hands the effect config to the renderer; enabled says whether it is a chosen effect. */
    public final void applyEffect(com.facebook.ah.d.ak config, boolean enabled) {
        effectsEnabled = enabled;
        renderer.a(config);
    }

    /**
     * Acts only when no texture is stored or the stored one equals texture; any other texture is
     * ignored. The rendering argument shadows the field: when it is true, the field is cleared,
     * the renderer is moved to state c.b, message 5 is sent through d.a, and the effect
     * controller's pipeline is cleared. The frame callback is removed in either case.
     */
    public final synchronized void releaseSurface(boolean rendering, SurfaceTexture texture) {
        if (surfaceTexture == null || surfaceTexture.equals(texture)) {
            if (rendering) {
                this.rendering = false;
                com.facebook.cameracore.e.a.h pipelineRenderer = controller.renderer;
                com.facebook.cameracore.e.a.h.a(pipelineRenderer, com.facebook.cameracore.e.a.c.b);
                pipelineRenderer.d.a.sendEmptyMessage(5);
                IgCameraControllerImpl.clearPipeline(effectManager.cameraController);
            }
            CaptureState captureController = captureState;
            captureController.cameraCapture.removeParameter(captureController.frameCallback);
        }

    }

    /**
     * Returns at once unless a texture is set, width and height are positive and rendering is off,
     * so repeated calls start rendering only once. For example, with a texture, width 1080 and
     * height 0, this returns; after a later size call with 1080 by 1920, it proceeds.
     */
    final synchronized void updateRenderTarget() {
        if ((surfaceTexture == null || width <= 0 || height <= 0 || rendering)) {
            return;
        }
        // The experiment flag only moves the renderer's a() call so it runs before the outputs are
        // attached instead of after them.
        boolean resumeEarly = AccessExperiments.cameraSdkResumeEarly.get().booleanValue();
        if (resumeEarly) {
            controller.renderer.a();
        }
        RenderController igCameraController = controller;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        int width = this.width;
        int height = this.height;

        // A placeholder texture gets a single reused placeholder output. A real texture gets a
        // Surface-backed output, created on first use and pointed at a new Surface on each later
        // call.
        if (surfaceTexture instanceof PlaceholderSurfaceTexture) {
            if (igCameraController.placeholderOutput == null) {
                igCameraController.placeholderOutput = new PlaceholderSurfaceOutput(surfaceTexture);
            }
            igCameraController.renderer.a(igCameraController.placeholderOutput);
        } else {
            if (igCameraController.surfaceOutput == null) {
                igCameraController.surfaceOutput = new com.facebook.cameracore.mediapipeline.outputs.SurfaceOutput(new Surface(surfaceTexture), width, height);
            } else {
                igCameraController.surfaceOutput.setSurface(new Surface(surfaceTexture), width, height);
            }
            igCameraController.renderer.a(igCameraController.surfaceOutput);
        }

        // The camera input is attached after the output in both branches.
        igCameraController.renderer.a(igCameraController.cameraInput);
        // Sizes of zero or less skip this step, and that includes the default before any
        // updateSurfaceSize call.
        if (viewWidth > 0 && viewHeight > 0) {
            this.controller.setViewSize(viewWidth, viewHeight);
            captureState.rotation = orientation;
            captureState.applyCaptureMode();
        }
        if (!resumeEarly) {
            this.controller.renderer.a();
        }
        // Set only after the steps above, so an exception in any of them leaves rendering off and
        // a later call tries again.
        rendering = true;
        IgCameraControllerImpl.refreshEffectSetup(effectManager.cameraController);
    }
}
