/*
 * Owns one WebRTC call's state: the peer connection, its factory, the EGL base, local audio and
 * video sources, tracks and senders, plus received streams and their renderers. create makes a
 * session and queues WebRtcConnectionInitTask on a single-thread executor that all sessions share.
 * The public operations likewise only queue runnables on that executor, so they run one at a time
 * in the order submitted. initializeFactory configures the factory with field trials and optional
 * hardware codec filters, and disposeResources tears everything down and nulls the references.
 */
package com.bririnix.igrtc.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.tools.dextr.runtime.wrap.RunnableWrapper;
import com.bririnix.igrtc.codec.AudioCodec;
import com.bririnix.igrtc.codec.CodecFilter;
import com.bririnix.igrtc.codec.CompositeCodecFilter;
import com.bririnix.igrtc.codec.CompositeRuleCodecFilter;
import com.bririnix.igrtc.codec.DefaultDecoderFilter;
import com.bririnix.igrtc.codec.DefaultEncoderFilter;
import com.bririnix.igrtc.codec.RuleCodecFilter;
import com.bririnix.igrtc.codec.SessionInfo;
import com.bririnix.igrtc.codec.VideoCodec;
import com.bririnix.leaks.LeakTracker;
import com.bririnix.video.common.SessionEventForwarder;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

public final class RtcSession {
    /**
     * Shared by every session and created lazily under the class lock in create.
     */
    private static ExecutorService executor;
    /**
     * True on non-production builds; in that case disposeResources also shuts down
     * PeerConnectionFactory's internal tracer.
     */
    public static final boolean tracingDisabled = !DebugUtil.isProductionBuild();
    public boolean audioEnabled;
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    public SessionDescription localDescription;
    public PeerConnection peerConnection;
    public RtpSender audioSender;
    public RtpSender videoSender;
    public MediaConstraints audioConstraints;
    public VideoSource videoSource;
    public VideoTrack videoTrack;
    public MediaConstraints videoConstraints;
    public final PeerConnection.Observer peerObserver;
    public final SdpObserver sdpObserver;
    public final Handler handler;
    /**
     * Always the shared static executor when the session is built through create; every queued
     * operation runs on it.
     */
    public final ExecutorService executor2;
    public boolean disposed;
    public PeerConnectionFactory peerConnectionFactory;
    public final LocalTrackMatcher statsObserver;
    public EglBase eglBase;
    public boolean isClosed;
    public CodecFilter decoderHook;
    public RuleCodecFilter encoderHook;
    public SessionDescription remoteDescription;
    public SessionEventForwarder eventListener;
    public RendererGroup rendererGroup;
    public MediaConstraints pcConstraints;
    public boolean isInitiator;
    public SessionInfo sessionConfig;
    public VideoCodec mediaStats;
    /** The audio codec that the offer prefers. */
    public AudioCodec connectionListener;
    public VideoCodec owner;
    /**
     * One renderer per received stream; it is cleared together with streams when a connection is
     * reset or disposed.
     */
    public final Map<MediaStream, VideoRenderer.Callbacks> renderers;
    public final List<MediaStream> streams;
    /**
     * Per-track enabled flags keyed by track name; a missing entry means enabled (see
     * isTrackEnabled).
     */
    public final Map<String, Boolean> trackEnabledMap;

    public static synchronized void create(SessionInfo sessionInfo, Context context, RendererGroup rendererGroup, VideoCapturer capturer, ResultCallback sessionProvider, CodecFilter decoderFilter, RuleCodecFilter encoderFilter) {
        // The class lock makes this lazy creation happen once, even with concurrent calls.
        if (RtcSession.executor == null) {
            RtcSession.executor = Executors.newSingleThreadScheduledExecutor();
        }
        RtcSession session = new RtcSession(RtcSession.executor);
        // Setup runs asynchronously on the executor; create neither waits for it nor returns the
        // session.
        session.executor2.execute(RunnableWrapper.wrap(new WebRtcConnectionInitTask(session, decoderFilter, encoderFilter, sessionInfo, rendererGroup, context, capturer, sessionProvider), 1492541460));
    }

    /**
     * Flattens each stream's tracks, audio before video, in the collection's iteration order; an
     * empty collection gives an empty list.
     */
    public static List<MediaStreamTrack> collectTracks(Collection<MediaStream> mediaStreams) {
        ArrayList<MediaStreamTrack> tracks = new ArrayList<>();
        Iterator<MediaStream> streamIterator = mediaStreams.iterator();
        while(streamIterator.hasNext()) {
            MediaStream stream = streamIterator.next();
            Iterator<AudioTrack> audioIterator = stream.audioTracks.iterator();
            while(audioIterator.hasNext()) {
                AudioTrack audio = audioIterator.next();
                tracks.add(audio);
            }

            Iterator<VideoTrack> videoIterator = stream.videoTracks.iterator();
            while(videoIterator.hasNext()) {
                VideoTrack video = videoIterator.next();
                tracks.add(video);
            }
        }

        return tracks;
    }

    static void disposeResources(RtcSession session) {
        session.renderers.clear();
        session.streams.clear();
        // These three calls only queue runnables on executor2; the work runs later on that thread,
        // not inline here.
        session.disposeAudioTracks();
        session.disposeVideoTracks();
        session.closeConnection();
        if (session.peerConnection != null) {
            // The event log is stopped before the connection is disposed, and the disposed object
            // is then handed to LeakTracker under a label before the reference is dropped.
            session.peerConnection.stopRtcEventLog();
            session.peerConnection.dispose();
            LeakTracker.track(session.peerConnection, "PeerConnection");
            session.peerConnection = null;
        }
        // The audio error callbacks are static, process-wide hooks, so they are cleared here; the
        // two casts pick the two overloads of WebRtcAudioTrack.setErrorCallback.
        WebRtcAudioRecord.setErrorCallback(null);
        WebRtcAudioTrack.setErrorCallback((WebRtcAudioTrack.ErrorCallback) null);
        WebRtcAudioTrack.setErrorCallback((WebRtcAudioTrack.WebRtcAudioTrackErrorCallback) null);
        session.rendererGroup = null;
        session.decoderHook = null;
        session.encoderHook = null;
        session.audioSender = null;
        session.videoSender = null;
        if (session.videoSource != null) {
            session.videoSource.dispose();
            session.videoSource = null;
        }
        if (session.audioTrack != null) {
            session.audioTrack.dispose();
            session.audioTrack = null;
        }
        if (session.videoTrack != null) {
            session.videoTrack.dispose();
            session.videoTrack = null;
        }
        // The factory is disposed after the source and tracks it produced.
        if (session.peerConnectionFactory != null) {
            session.peerConnectionFactory.dispose();
            if (tracingDisabled) {
                PeerConnectionFactory.shutdownInternalTracer();
            }
            LeakTracker.track(session.peerConnectionFactory, "PeerConnectionFactory");
            session.peerConnectionFactory = null;
        }
        if (session.eglBase != null) {
            session.eglBase.g();
            session.eglBase = null;
        }
    }

    static void initializeFactory(RtcSession session, Context context, EglBase.Context eglContext) {
        org.webrtc.au initOptions = new org.webrtc.au(context);
        initOptions.d = true;
        StringBuilder fieldTrials = new StringBuilder();
        fieldTrials.append("VideoFrameEmit/Enabled/");
        fieldTrials.append("WebRTC-IntelVP8/Enabled/");
        SessionInfo config = session.sessionConfig;
        // sessionConfig must be set before this runs; a null config throws NullPointerException.
        if (config == null) {
            throw new NullPointerException();
        }
        // Example: with flexFecEnabled the trial string becomes
        // VideoFrameEmit/Enabled/WebRTC-IntelVP8/Enabled/WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/;
        // without it only the first two trials remain.
        if (config.flexFecEnabled) {
            fieldTrials.append("WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/");
        }
        initOptions.b = fieldTrials.toString();
        initOptions.c = tracingDisabled;
        PeerConnectionFactory.initialize(new org.webrtc.az(initOptions.a, initOptions.b, initOptions.c, initOptions.d, initOptions.e));
        // A hook turns on a composite factory that pairs the filtered hardware factory (the
        // default filter combined with the hook) with the software one; without a hook, null is
        // passed to PeerConnectionFactory.
        CompositeVideoDecoderFactory decoderFactory = session.decoderHook != null
                ? new CompositeVideoDecoderFactory(new FilteredDecoderFactory(eglContext,
                new CompositeCodecFilter(new DefaultDecoderFilter(), session.decoderHook)), new SoftwareVideoDecoderFactory()) : null;
        CompositeVideoEncoderFactory encoderFactory = session.encoderHook != null
                ? new CompositeVideoEncoderFactory(new FilteredEncoderFactory(eglContext,
                new CompositeRuleCodecFilter(new DefaultEncoderFilter(), session.encoderHook)), new SoftwareVideoEncoderFactory()) : null;
        session.peerConnectionFactory = new PeerConnectionFactory(null, encoderFactory, decoderFactory);
        // The same EGL context serves both video arguments.
        session.peerConnectionFactory.setVideoHwAccelerationOptions(eglContext, eglContext);
    }

    /**
     * Drops what the last connection left (its streams, their renderers and the descriptions):
     * run before a connection is set up and once it is closed.
     */
    static void access$2100(RtcSession session) {
        session.renderers.clear();
        session.streams.clear();
        session.localDescription = null;
        session.remoteDescription = null;
    }

    /** Sets up the factory for the connection, with the sessionConfig and hooks already set. */
    final void createPeerConnectionFactory(Context context, EglBase.Context eglContext) {
        initializeFactory(this, context, eglContext);
    }

    /** Ends the connection; without notify the session's listener hears nothing more of it. */
    public final void end(boolean notify) {
        if (!notify) {
            this.eventListener = null;
        }
        // Only queues CloseConnectionRunnable on executor2, behind any operation already queued.
        disposeEgl();
    }

    public final void disposeAudioTracks() {
        // Like the other public operations below, this returns at once; the named runnable does
        // the work later on executor2.
        this.executor2.execute(RunnableWrapper.wrap(new DisposeAudioTrackRunnable(this), 74117414));
    }

    public final void disposeEgl() {
        this.executor2.execute(RunnableWrapper.wrap(new CloseConnectionRunnable(this), -951767930));
    }

    private RtcSession(ExecutorService executor) {
        this(executor, new Handler(Looper.getMainLooper()));
    }

    /**
     * Lets a caller supply its own handler; the observers are built here, each with a reference
     * back to this session.
     */
    private RtcSession(ExecutorService executor, Handler handler) {
        super();
        this.renderers = new HashMap<>();
        this.streams = new ArrayList<>();
        this.trackEnabledMap = new HashMap<>();
        this.peerObserver = new PeerObserver(this);
        this.sdpObserver = new SdpObserverImpl(this);
        this.statsObserver = new LocalTrackMatcher(this);
        this.executor2 = executor;
        this.handler = handler;
    }

    public final MediaStream findStreamByTrackId(String trackId) {
        Iterator<MediaStream> streamIterator = this.streams.iterator();
        while (streamIterator.hasNext()) {
            MediaStream stream = streamIterator.next();
            // The first stream holding the id wins; null is returned when no stream holds it.
            if (findTrack(stream, trackId) != null) {
                return stream;
            }
        }
        return null;
    }

    static MediaStreamTrack findTrack(MediaStream stream, String trackId) {
        // Audio tracks are searched before video ones; trackId must not be null once a stream has
        // tracks, since equals is called on it.
        Iterator<AudioTrack> it = stream.audioTracks.iterator();
        while (it.hasNext()) {
            AudioTrack track = it.next();
            if (trackId.equals(track.id())) {
                return track;
            }
        }
        Iterator<VideoTrack> videoIt = stream.videoTracks.iterator();
        while (videoIt.hasNext()) {
            VideoTrack videoTrack = videoIt.next();
            if (trackId.equals(videoTrack.id())) {
                return videoTrack;
            }
        }
        return null;
    }

    public final void closeConnection() {
        this.executor2.execute(RunnableWrapper.wrap(new TrackDisabler(this), 323181787));
    }

    public final void release() {
        this.executor2.execute(RunnableWrapper.wrap(new CreateAudioTrackRunnable(this), -1898951384));
    }

    public final void setAudioEnabled(boolean enabled) {
        this.executor2.execute(RunnableWrapper.wrap(new CreateOfferRunnable(this, enabled), -1526502117));
    }

    public final void disposeVideoTracks() {
        this.executor2.execute(RunnableWrapper.wrap(new DisposeVideoTrackRunnable(this), 1093455889));
    }

    public final void startCall() {
        this.executor2.execute(RunnableWrapper.wrap(new CreateVideoTrackRunnable(this), -1156205703));
    }

    final boolean isTrackEnabled(String trackName) {
        Boolean enabled = this.trackEnabledMap.get(trackName);
        // Example: with no entry for "audio" this returns true; with "audio" mapped to false it
        // returns false.
        return enabled == null || enabled.booleanValue();
    }
}
