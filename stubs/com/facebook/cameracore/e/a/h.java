package com.facebook.cameracore.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.facebook.ad.d;
import com.facebook.cameracore.mediapipeline.render.OutputSurface;
import com.facebook.cameracore.mediapipeline.services.touch.interfaces.b;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the camera core's pipeline renderer (com.facebook.cameracore.e.a.h), outside code
 * that no registry serves. No renderer is rebuilt: it runs its own render thread (d), keeps the
 * outputs, effect, frame handlers (k; h is the AR pipeline among them) and newest preview frame it
 * is given, and tells each enabled output of a frame when a preview frame comes in while it runs.
 * Each frame is timed for the performance reporter.
 */
public final class h {
    public final RenderThread d;
    public final List<com.facebook.cameracore.mediapipeline.a.d> k = new ArrayList<>();
    public com.facebook.ah.d.af h;
    public g m_3;
    public Object o;
    public final Set<OutputSurface> outputs = new LinkedHashSet<>();
    public com.facebook.videocodec.effects.a.a.d effect;
    public com.facebook.videocodec.effects.a.c.c frame;
    public c state = c.b;
    public final int rotation;
    /** The effect session config last applied (null: none). */
    public com.facebook.ah.d.ak effectConfig;
    /** Whether a recording is running, from the pipeline's start/stop recording events. */
    public boolean recording;
    public com.bririnix.camera.pipeline.VideoInput input;
    private final com.facebook.cameracore.b.c perfReporter;

    public h(HandlerThread thread, Context context, Handler mainHandler, com.facebook.cameracore.b.c perfReporter,
             com.facebook.cameracore.c.b settings, int rotation, Object host, d eventSource) {
        this.perfReporter = perfReporter;
        this.rotation = rotation;
        thread.start();
        this.d = new RenderThread(this, thread.getLooper());
    }

    /** The touch input of the effects drawn over the given view. */
    public b a(View view) {
        return new b(view);
    }

    /** Starts (or resumes) rendering. */
    public void a() {
        state = c.a;
    }

    public static void a(h renderer, c newState) {
        renderer.state = newState;
    }

    public void a(com.facebook.videocodec.effects.a.a.d newEffect) {
        this.effect = newEffect;
    }

    public void a(OutputSurface output) {
        d.a(1, output);
    }

    /** The output stops getting frames. */
    public void b(OutputSurface output) {
        d.a(3, output);
    }

    /** Applies an effect session config (the empty one clears the effect). */
    public void a(com.facebook.ah.d.ak config) {
        this.effectConfig = config;
    }

    /** Hears a pipeline event: recording start and stop. */
    public void a(com.facebook.videocodec.effects.pipeline.core.PipelineEvent event) {
        switch (event.getType()) {
            case INPUT_START_RECORDING:
                recording = true;
                break;
            case INPUT_STOP_RECORDING:
                recording = false;
                break;
            default:
                break;
        }
    }

    /** The camera input whose texture the preview frames arrive in. */
    public void a(com.bririnix.camera.pipeline.VideoInput input) {
        this.input = input;
    }

    /** Takes the newest preview frame; it is drawn on the render thread. */
    public void a(com.facebook.videocodec.effects.a.c.c holder) {
        this.frame = holder;
        d.a(2, holder);
    }

    void render() {
        if (state != c.a) {
            return;
        }
        perfReporter.a(System.nanoTime());
        for (OutputSurface output : outputs) {
            if (output.isEnabled()) {
                output.onFrameDrawn();
            }
        }
        perfReporter.b(System.nanoTime());
    }

    /** The render thread: 1 adds an output, 2 draws a frame, 3 removes an output, 5 pauses, 15 sets the frame handlers. */
    public static final class RenderThread {
        public final Handler a;
        /** The thread's GL context. */
        public final GlContext c = new GlContext();

        RenderThread(final h renderer, Looper looper) {
            this.a = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            renderer.outputs.add((OutputSurface) msg.obj);
                            break;
                        case 2:
                            renderer.render();
                            break;
                        case 3:
                            renderer.outputs.remove(msg.obj);
                            break;
                        case 5:
                            renderer.state = com.facebook.cameracore.e.a.c.b;
                            break;
                        case 15:
                            renderer.k.clear();
                            renderer.k.addAll((List<com.facebook.cameracore.mediapipeline.a.d>) msg.obj);
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        public void a(int what, Object obj) {
            a.sendMessage(a.obtainMessage(what, obj));
        }
    }

    /** A render thread's GL context: its GPU timer (k), none here, as no GPU queries are made. */
    public static final class GlContext {
        public com.facebook.gputimer.GPUTimerImpl k;
    }
}
