package org.webrtc;

import android.util.Log;

/**
 * Stand-in for WebRTC's peer connection factory (org.webrtc.PeerConnectionFactory),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no media can flow in this build. It makes tracks and sources that hold their
 * ids and state, and connections that negotiate but carry no media.
 */
public class PeerConnectionFactory {
    private final VideoEncoderFactory encoderFactory;
    private final VideoDecoderFactory decoderFactory;

    public PeerConnectionFactory(Object options, VideoEncoderFactory encoderFactory, VideoDecoderFactory decoderFactory) {
        this.encoderFactory = encoderFactory;
        this.decoderFactory = decoderFactory;
    }

    public static void initialize(az options) {
        Log.w("PeerConnectionFactory", PeerConnection.NOT_AVAILABLE);
    }

    public static void shutdownInternalTracer() {
    }

    public void setVideoHwAccelerationOptions(EglBase.Context localContext, EglBase.Context remoteContext) {
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, MediaConstraints constraints,
            PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(VideoCapturer capturer) {
        return new VideoSource(capturer);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public void dispose() {
    }
}
