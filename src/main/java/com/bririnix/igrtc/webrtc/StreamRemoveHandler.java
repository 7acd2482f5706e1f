/*
 * Undoes a stream's registration when the peer connection removes it: drops the stream and its
 * tracks' stored enabled states from the session, detaches its renderer from the renderer group,
 * and tells the event listener the stream is gone.
 */
package com.bririnix.igrtc.webrtc;

import com.bririnix.igrtc.codec.TrackRemovedTask;
import com.bririnix.video.common.SessionEventForwarder;
import com.dalnera.common.executor.BackgroundExecutor;

import java.util.Arrays;

import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoRenderer;

final class StreamRemoveHandler implements Runnable {
    final PeerObserver observer;
    final MediaStream stream;
    final String streamLabel;

    StreamRemoveHandler(PeerObserver peerObserver, MediaStream mediaStream, String label) {
        observer = peerObserver;
        stream = mediaStream;
        streamLabel = label;
    }

    @Override
    public final void run() {
        RtcSession rtcSession = observer.connection;
        MediaStream mediaStream = stream;
        rtcSession.streams.remove(mediaStream);
        for (MediaStreamTrack track : RtcSession.collectTracks(Arrays.asList(new MediaStream[]{mediaStream}))) {
            // Entries go per track id, so if the tracks come back they start with no stored state.
            rtcSession.trackEnabledMap.remove(track.id());
        }

        // Removed whether or not a group exists; a stream that never got a surface yields null
        // here, and that null goes to the detach task.
        VideoRenderer.Callbacks removedRenderer = rtcSession.renderers.remove(stream);
        if (rtcSession.rendererGroup != null) {
            RendererGroup rendererGroup = rtcSession.rendererGroup;
            BackgroundExecutor.execute(new RendererDetachTask(rendererGroup, removedRenderer));
        }
        SessionEventForwarder sessionEventForwarder = rtcSession.eventListener;
        StreamRenderer streamRenderer = new StreamRenderer(streamLabel, stream);
        if (sessionEventForwarder != null) {
            // Without a listener the StreamRenderer is built but nothing is queued.
            BackgroundExecutor.execute(new TrackRemovedTask(sessionEventForwarder, streamRenderer));
        }
    }
}
