/*
 * Receives PeerConnection callbacks and passes the three it acts on, stream added, stream removed
 * and ICE connection change, to the session's executor2 as wrapped tasks, so their handling runs
 * there rather than on the callback thread. The other callbacks take no action on the session.
 */
package com.bririnix.igrtc.webrtc;

import com.facebook.tools.dextr.runtime.wrap.RunnableWrapper;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

public final class PeerObserver implements PeerConnection.Observer {
    public final RtcSession connection;
    /** The same session, as the frame-stall listeners name it. */
    public final RtcSession rtcSession;

    PeerObserver(RtcSession rtcSession) {
        connection = rtcSession;
        this.rtcSession = rtcSession;
    }

    @Override
    public final void onAddStream(MediaStream mediaStream) {
        String label = mediaStream.label();
        // The label is read here on the callback thread and passed in, so the handler uses this
        // value instead of reading it again.
        connection.executor2.execute(RunnableWrapper.wrap(new StreamAddHandler(this, mediaStream, label), 966135247));
    }

    @Override
    public final void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreamArr) {
    }

    @Override
    public final void onDataChannel(DataChannel dataChannel) {
    }

    @Override
    public final void onIceCandidate(IceCandidate iceCandidate) {
    }

    @Override
    public final void onIceCandidatesRemoved(IceCandidate[] iceCandidateArr) {
        Integer.valueOf(iceCandidateArr.length);
    }

    @Override
    public final void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        // IceStateChangeTask gets this observer and the new state, and reads the session through
        // it.
        connection.executor2.execute(RunnableWrapper.wrap(new IceStateChangeTask(this, iceConnectionState), 633559524));
    }

    @Override
    public final void onIceConnectionReceivingChange(boolean receiving) {
        Boolean.valueOf(receiving);
    }

    @Override
    public final void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
    }

    @Override
    public final void onRemoveStream(MediaStream mediaStream) {
        String label = mediaStream.label();
        // StreamRemoveHandler undoes what StreamAddHandler recorded for the same stream.
        connection.executor2.execute(RunnableWrapper.wrap(new StreamRemoveHandler(this, mediaStream, label), 1207780701));
    }

    @Override
    public final void onRenegotiationNeeded() {
    }

    @Override
    public final void onSignalingChange(PeerConnection.SignalingState signalingState) {
    }
}
