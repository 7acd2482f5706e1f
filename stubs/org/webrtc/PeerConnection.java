package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WebRTC's peer connection (org.webrtc.PeerConnection),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no media can flow in this build. An offer names the media kinds and no
 * candidate; once a local offer is answered (an answer with media lines), the connection counts as
 * connected, but no stream ever arrives or leaves. Stats come back empty.
 */
public class PeerConnection {
    static final String NOT_AVAILABLE = "WebRTC media not available";

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum KeyType { RSA, ECDSA }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    /** Hears of the connection's changes. */
    public interface Observer {
        void onSignalingChange(SignalingState state);

        void onIceConnectionChange(IceConnectionState state);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState state);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel channel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] streams);
    }

    /** A connection's configuration. */
    public static class RTCConfiguration {
        public final List<Object> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<?> iceServers) {
            this.iceServers = new ArrayList<Object>(iceServers);
        }
    }

    private final Observer observer;
    private boolean closed;
    private SessionDescription local;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public RtpSender createSender(String kind, String streamId) {
        return new RtpSender(kind + "_" + streamId);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "a=msid-semantic: WMS\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=rtpmap:111 opus/48000/2\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=rtpmap:96 VP8/90000\r\n"));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        this.local = description;
        sdpObserver.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        sdpObserver.onSetSuccess();
        if (!this.closed && this.local != null && this.local.type == SessionDescription.Type.OFFER
                && description.type == SessionDescription.Type.ANSWER && description.description.contains("m=")) {
            this.observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        }
    }

    /** Reports the connection's statistics: none, as nothing is sent or received. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        statsObserver.onComplete(new StatsReport[0]);
        return true;
    }

    public void stopRtcEventLog() {
    }

    public void close() {
        if (!closed) {
            closed = true;
            observer.onIceConnectionChange(IceConnectionState.CLOSED);
            observer.onSignalingChange(SignalingState.CLOSED);
        }
    }

    public void dispose() {
        close();
    }
}
