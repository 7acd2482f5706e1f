/*
 * Prepares a session for media. It stores the codec filters, session info and renderer group on
 * the session, creates the EGL base and the peer-connection and audio constraints, and applies
 * audio device settings from the session info. It then creates the peer connection factory and the
 * video source. On success the listener receives the session. On any exception the EGL resources
 * are disposed and the listener gets a WebRtcException: the original one if that was thrown,
 * otherwise a wrapper.
 */
package com.bririnix.igrtc.webrtc;

import android.content.Context;

import com.bririnix.igrtc.codec.CodecFilter;
import com.bririnix.igrtc.codec.RuleCodecFilter;
import com.bririnix.igrtc.codec.SessionInfo;

import com.dalnera.common.callback.ResultCallback;

import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.VideoCapturer;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.b;

final class WebRtcConnectionInitTask implements Runnable {
    final RtcSession connection;
    final CodecFilter callConfig;
    final RuleCodecFilter audioConfig;
    final SessionInfo mediaConfig;
    final RendererGroup renderers;
    final Context context;
    final VideoCapturer capturer;
    final ResultCallback listener;

    WebRtcConnectionInitTask(RtcSession webRtcConnection, CodecFilter encoderFactory, RuleCodecFilter decoderFactory, SessionInfo mediaConfig, RendererGroup rendererGroup, Context applicationContext, VideoCapturer videoCapturer, ResultCallback callback) {
        this.connection = webRtcConnection;
        this.callConfig = encoderFactory;
        this.audioConfig = decoderFactory;
        this.mediaConfig = mediaConfig;
        this.renderers = rendererGroup;
        this.context = applicationContext;
        this.capturer = videoCapturer;
        this.listener = callback;
    }

    @Override
    public final void run() {
        try {
            // Called first, before any field is replaced, as the CLOSED ICE path also does.
            RtcSession.access$2100(this.connection);
            this.connection.decoderHook = this.callConfig;
            this.connection.encoderHook = this.audioConfig;
            WebRtcConnectionInitTask self = this;
            if (self.mediaConfig == null) {
                // A null session info throws here, is caught below and reaches the listener
                // wrapped as "WebRTC Connection init failed."; a null EGL base or a null context
                // takes the same path.
                throw new NullPointerException();
            }
            this.connection.sessionConfig = self.mediaConfig;
            self.connection.rendererGroup = self.renderers;
            // Cleared here; the ICE CONNECTED path later sets it to true.
            self.connection.isInitiator = false;
            EglBase base = EglBase.m();
            if (base == null) {
                throw new NullPointerException();
            }
            self.connection.eglBase = base;
            self.connection.pcConstraints = new MediaConstraints();
            self.connection.pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "false"));
            self.connection.audioConstraints = new MediaConstraints();
            // When disableAudioProcessing is on, echo cancellation, automatic gain control, the
            // high-pass filter and noise suppression are all switched off as mandatory
            // constraints.
            if (self.connection.sessionConfig.disableAudioProcessing) {
                self.connection.audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "false"));
                self.connection.audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
                self.connection.audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "false"));
                self.connection.audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "false"));
            }

            if (self.connection.sessionConfig.levelControl) {
                self.connection.audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("levelControl", "true"));
            }

            // The setter is static and both branches call it, so a value left by an earlier
            // session is always overwritten.
            if (!self.connection.sessionConfig.openSlesAllowed) {
                WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
            } else {
                WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(false);
            }

            if (self.connection.sessionConfig.hardwareAec) {
                b.a(true);
            } else {
                b.a(false);
            }

            b.a();
            if (self.connection.sessionConfig.hardwareNs) {
                b.b(true);
            } else {
                b.b(false);
            }

            if (this.context == null) {
                throw new NullPointerException();
            }
            // The factory must exist before the next line creates the video source from the
            // capturer.
            self.connection.createPeerConnectionFactory(this.context, self.connection.eglBase.b());
            self.connection.videoSource = self.connection.peerConnectionFactory.createVideoSource(this.capturer);
            this.listener.onSuccess(this.connection);
        } catch (WebRtcException webRtcException) {
            // disposeEgl also runs when the failure came before eglBase was assigned.
            this.connection.disposeEgl();
            this.listener.onFailure(webRtcException);
        } catch (Exception exception) {
            this.connection.disposeEgl();
            this.listener.onFailure(new WebRtcException("WebRTC Connection init failed.", exception));
        }

    }
}
