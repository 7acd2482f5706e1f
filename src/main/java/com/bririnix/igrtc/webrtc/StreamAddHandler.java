/*
 * Handles a newly added remote stream on the session's executor: records it, disables tracks the
 * session reports as disabled, then either builds a render surface for the first video track or
 * hands the stream to listeners with an EglContextAttacher so they render it themselves. The
 * surface, its frame callbacks and its owner reference all point back to this handler, so later
 * events carry the stream label.
 */
package com.bririnix.igrtc.webrtc;

import com.facebook.logging.DebugLog;
import com.bririnix.igrtc.codec.SessionEvents;
import com.dalnera.common.executor.BackgroundExecutor;

import java.util.Arrays;

import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

public final class StreamAddHandler implements Runnable {
    public final PeerObserver observer;
    final MediaStream stream;
    public final String streamLabel;
    /** The observer and the label again, under the names the frame-stall listeners read. */
    public final PeerObserver session;
    public final String trackId;

    StreamAddHandler(PeerObserver observer, MediaStream stream, String label) {
        this.observer = observer;
        this.stream = stream;
        this.streamLabel = label;
        this.session = observer;
        this.trackId = label;
    }

    @Override
    public final void run() {
        // Extra tracks are only logged; processing continues and only the first video track is
        // rendered.
        if (stream.audioTracks.size() > 1 || stream.videoTracks.size() > 1) {
            DebugLog.log("WebRtcConnectionImpl", "Weird-looking stream: %s", stream);
        }
        RtcSession rtcSession = observer.connection;
        MediaStream mediaStream = stream;
        // Registered before track states are applied; StreamRemoveHandler later removes it from
        // the same collection.
        rtcSession.streams.add(mediaStream);
        for (MediaStreamTrack mediaStreamTrack : RtcSession.collectTracks(Arrays.asList(new MediaStream[]{mediaStream}))) {
            // Only tracks reported disabled are changed; the rest keep their state.
            if (!rtcSession.isTrackEnabled(mediaStreamTrack.id())) {
                mediaStreamTrack.setEnabled(false);
            }
        }
        // A surface is built only with a renderer group and at least one video track; an
        // audio-only stream takes the else branch.
        if (observer.connection.rendererGroup != null && !stream.videoTracks.isEmpty()) {
            VideoTrack videoTrack = stream.videoTracks.get(0);
            // Enabled unconditionally, overriding a disabled state just applied by the loop above.
            videoTrack.setEnabled(true);
            RendererGroup rendererGroup = observer.connection.rendererGroup;
            int i = org.webrtc.h.b;
            EglBase eglBase = observer.connection.eglBase;
            // Fails before any surface is created or task queued if the EGL base is missing.
            if (eglBase == null) {
                throw new NullPointerException();
            }
            EglBase.Context context = eglBase.getEglBaseContext();
            RenderSurface renderSurface;
            if (rendererGroup.useScalableView) {
                renderSurface = ScalableVideoView.create(rendererGroup.context, 100L);
            } else {
                renderSurface = WebRtcRenderer.create(rendererGroup.context, 100L);
            }
            BackgroundExecutor.execute(new RendererSetupTask(rendererGroup, renderSurface, context, false, i));
            // Queued after the setup, so the surface just set up goes into the group's container.
            BackgroundExecutor.execute(new RendererAttachTask(rendererGroup));
            // Keyed by stream so StreamRemoveHandler can find this surface and detach it.
            observer.connection.renderers.put(stream, renderSurface);
            // Listeners hear of the stream before frames are wired to the surface.
            SessionEvents.notifyStreamAdded(observer.connection.eventListener, new StreamRenderer(streamLabel, stream));
            // Frame callbacks feed the surface and report events through a StreamEventTask that
            // reads this handler's label.
            videoTrack.addRenderer(new VideoRenderer(new FrameRenderCallbacks(renderSurface, new StreamEventTask(this))));
            if (renderSurface instanceof RenderSurface) {
                renderSurface.setOwnerRef(new StreamOwnerRef(this));
            }
        } else {
            // No renderer to set up here; the receiver attaches its own EGL context later.
            StreamRenderer streamRenderer = new StreamRenderer(streamLabel, stream);
            // The attacher keeps this handler, so the EGL base is read when the receiver calls it,
            // not now.
            streamRenderer.listener = new EglContextAttacher(this);
            SessionEvents.notifyStreamAdded(observer.connection.eventListener, streamRenderer);
        }
    }
}
