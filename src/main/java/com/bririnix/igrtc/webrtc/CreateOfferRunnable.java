/*
 * Starts an SDP offer for the session, with the result going to its sdpObserver. The first run
 * builds the peer connection with fixed options, installs voice engine error callbacks, and
 * creates the audio and video senders with the configured stream id. Later runs reuse the
 * connection and may ask for an ICE restart. Any exception inside run is passed to
 * SessionEvents.postError with its message.
 */
package com.bririnix.igrtc.webrtc;

import com.bririnix.igrtc.codec.AudioCodec;
import com.bririnix.igrtc.codec.SessionEvents;
import com.bririnix.igrtc.codec.VideoCodec;

import java.util.LinkedList;

import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.ci;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

final class CreateOfferRunnable implements Runnable {

    final RtcSession session;

    final boolean iceRestart;

    CreateOfferRunnable(RtcSession rtcSession, boolean iceRestart) {
        this.session = rtcSession;
        this.iceRestart = iceRestart;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaConstraints mediaConstraints;
        PeerConnection.RTCConfiguration configuration;
        try {
            // Clearing both descriptions makes the new exchange start from nothing.
            this.session.localDescription = null;
            this.session.remoteDescription = null;
            mediaConstraints = new MediaConstraints();
            // Asks to receive both audio and video, whether or not local tracks are attached.
            mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
            mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
            if (this.session.peerConnection == null) {
                RtcSession rtcSession = this.session;
                // Falls back to VP8 and OPUS when the config names no codec, e.g. a null
                // videoCodec stores VideoCodec.VP8 in mediaStats.
                rtcSession.mediaStats = rtcSession.sessionConfig.videoCodec != null ? rtcSession.sessionConfig.videoCodec : VideoCodec.VP8;
                rtcSession.connectionListener = rtcSession.sessionConfig.audioCodec != null ? rtcSession.sessionConfig.audioCodec : AudioCodec.OPUS;
                WebRtcAudioRecord.setErrorCallback(new AudioRecordErrorCallback(rtcSession));
                WebRtcAudioTrack.setErrorCallback(new AudioTrackErrorCallback(rtcSession));
                WebRtcAudioTrack.setErrorCallback(new AudioTrackErrorReporter(rtcSession));
                // The server list starts empty. TCP candidates are allowed, all media share one
                // transport, RTCP must be muxed, candidates are gathered once, and the certificate
                // key is ECDSA.
                configuration = new PeerConnection.RTCConfiguration(new LinkedList<>());
                configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;
                configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
                configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
                configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE;
                configuration.keyType = PeerConnection.KeyType.ECDSA;
                rtcSession.peerConnection = rtcSession.peerConnectionFactory.createPeerConnection(configuration, rtcSession.pcConstraints, rtcSession.peerObserver);
                if (RtcSession.tracingDisabled) {
                    Logging.a();
                    Logging.a(ci.a);
                }
                // The track runnables read these senders' ids, so they must run after this first
                // offer.
                rtcSession.audioSender = rtcSession.peerConnection.createSender("audio", rtcSession.sessionConfig.streamId);
                rtcSession.videoSender = rtcSession.peerConnection.createSender("video", rtcSession.sessionConfig.streamId);
            } else if (this.iceRestart) {
                mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
            }
            this.session.peerConnection.createOffer(this.session.sdpObserver, mediaConstraints);
        } catch (Exception e) {
            SessionEvents.postError(this.session.eventListener, e.getMessage());
        }
    }
}
