/*
 * Pairs a received MediaStream with a track id and manages at most one renderer on the stream's
 * first video track. attachRenderer and detachRenderer accept a VideoRenderer or a VideoSink,
 * checked in that order, so an object implementing both is added and removed the same way. A
 * VideoCallRenderer also gets the EGL context through listener when one is set. Equality and
 * hashing use trackId alone.
 */
package com.bririnix.igrtc.webrtc;

import com.bririnix.video.videocall.session.VideoCallRenderer;

import org.webrtc.MediaStream;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

public final class StreamRenderer {
    /**
     * Optional; when it is null, attached renderers get no EGL context from here.
     */
    EglContextAttacher listener;
    public final MediaStream stream;
    /**
     * The single attached renderer, or null when none is attached; isAttached reports on it.
     */
    private Object renderer;
    public final String trackId;

    public StreamRenderer(String trackId, MediaStream stream) {
        super();
        this.trackId = trackId;
        this.stream = stream;
    }

    public final boolean attachRenderer(Object rendererObj) {
        if (this.renderer != null) {
            throw new IllegalStateException("Only one renderer is currently allowed at a time.");
        }

        boolean attached = false;
        // Without video tracks nothing is stored and false is returned, leaving isAttached false.
        if (this.hasVideo()) {
            VideoTrack videoTrack = this.stream.videoTracks.element();
            if (rendererObj instanceof VideoRenderer) {
                videoTrack.addRenderer((VideoRenderer) rendererObj);
                this.renderer = rendererObj;
            } else if (rendererObj instanceof VideoSink) {
                videoTrack.addSink((VideoSink) rendererObj);
                this.renderer = rendererObj;
            } else {
                throw new IllegalArgumentException("Renderer is not supported by this media stream.");
            }
            if (this.listener != null && rendererObj instanceof VideoCallRenderer) {
                this.listener.attachEglContext(((VideoCallRenderer) rendererObj));
            }
            // The track is enabled on each successful attach.
            videoTrack.setEnabled(true);
            attached = true;
        }
        return attached;
    }

    public final boolean hasAudio() {
        return this.stream.audioTracks != null && !this.stream.audioTracks.isEmpty();
    }

    public final boolean hasVideo() {
        return this.stream.videoTracks != null && !this.stream.videoTracks.isEmpty();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Two instances with the same trackId are equal even if they wrap different streams.
        if (!this.trackId.equals(((StreamRenderer) obj).trackId)) {
            return false;
        }
        return equal;
    }

    public final boolean detachRenderer() {
        if (this.renderer == null) {
            throw new IllegalStateException("No renderer is currently attached.");
        }

        boolean detached = false;
        // If the stream has lost its video tracks, false is returned and the renderer stays
        // recorded, so isAttached stays true.
        if (this.hasVideo()) {
            VideoTrack videoTrack = this.stream.videoTracks.element();
            if (this.renderer instanceof VideoRenderer) {
                videoTrack.removeRenderer((VideoRenderer) this.renderer);
            } else if (this.renderer instanceof VideoSink) {
                videoTrack.removeSink((VideoSink) this.renderer);
            } else {
                throw new IllegalStateException("Holding a reference to unsupported renderer type!");
            }
            this.renderer = null;
            detached = true;
        }
        return detached;
    }

    public final boolean isAttached() {
        return this.renderer != null;
    }

    @Override
    public final int hashCode() {
        return this.trackId.hashCode();
    }

    @Override
    public final String toString() {
        return "MediaStream{id=\'" + this.trackId + '\'' + '}';
    }
}
