/*
 * Holds the state that the renderer tasks share: the container that views are attached to, the
 * list of surfaces set up but not yet attached, whether attachment inserts at the front, and the
 * flags that choose the renderer.
 */
package com.bririnix.igrtc.webrtc;

import android.content.Context;

import com.bririnix.video.live.ui.comments.LinearContainer;

import java.util.ArrayList;
import java.util.List;

public final class RendererGroup {
    /**
     * Filled by RendererSetupTask and drained by RendererAttachTask.
     */
    final List<RenderSurface> renderers = new ArrayList();
    final LinearContainer container;
    public final Context context;
    final boolean mirror;
    public final boolean hardwareAccel;
    /** Streams render into a ScalableVideoView (else a WebRtcRenderer): the hardwareAccel flag. */
    public final boolean useScalableView;

    public RendererGroup(LinearContainer container, Context context, boolean mirror, boolean hardwareAccel) {
        this.container = container;
        this.context = context;
        this.mirror = mirror;
        this.hardwareAccel = hardwareAccel;
        this.useScalableView = hardwareAccel;
    }
}
