package com.bririnix.camera.pipeline;

import com.facebook.cameracore.mediapipeline.c.bq;
import com.facebook.cameracore.mediapipeline.outputs.SurfaceOutput;
import com.facebook.cameracore.mediapipeline.render.OutputSurface;

import java.util.Iterator;

/**
 * The camera's side of the pipeline renderer: the camera input the preview frames arrive in, the
 * preview outputs (a real view's surface or the placeholder) and the settings a video capture
 * records with. Recording outputs are dropped again by the cleanup callback after a failure.
 */
public final class RenderController {
    public final com.facebook.cameracore.e.a.h renderer;
    public final VideoInput cameraInput;
    /** What a video capture records from: the renderer whose frames it encodes. */
    public final com.facebook.cameracore.e.a.h videoSource;
    public final bq videoSettings = new bq();
    public final CleanupCallback cleanupCallback;
    private final OrientationListener orientationListener;
    public PlaceholderSurfaceOutput placeholderOutput;
    public SurfaceOutput surfaceOutput;

    public RenderController(com.facebook.cameracore.e.a.h renderer, OrientationListener orientationListener) {
        this.renderer = renderer;
        this.videoSource = renderer;
        this.orientationListener = orientationListener;
        this.cameraInput = new VideoInput(0, 0);
        this.cleanupCallback = new CleanupCallback() {
            @Override
            public void onCleanup() {
                dropRecordingOutputs();
            }
        };
    }

    /**
     * Sizes the camera texture to the view. The camera delivers its frames turned by the display
     * rotation, so a view seen at 90 or 270 degrees takes frames of swapped width and height.
     */
    public final void setViewSize(int width, int height) {
        int rotation = orientationListener.getDisplayRotation();
        boolean swap = rotation == 90 || rotation == 270;
        cameraInput.width = swap ? height : width;
        cameraInput.height = swap ? width : height;
        cameraInput.k().setDefaultBufferSize(cameraInput.width, cameraInput.height);
    }

    /** Keeps only the preview outputs attached to the renderer. */
    final void dropRecordingOutputs() {
        synchronized (renderer.outputs) {
            Iterator<OutputSurface> it = renderer.outputs.iterator();
            while (it.hasNext()) {
                OutputSurface output = it.next();
                if (output != surfaceOutput && output != placeholderOutput) {
                    it.remove();
                }
            }
        }
    }
}
