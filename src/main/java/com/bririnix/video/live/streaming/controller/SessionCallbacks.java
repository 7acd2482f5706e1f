/*
 * Receives streamer callbacks for one LiveBroadcastSession and turns them into session state,
 * LiveFrame updates, log events and completion of the callbacks the session stored. The
 * initialize, stop and live-stream-stop callbacks are each completed once and then nulled, so a
 * repeated report finds nothing to complete. The broadcast-failure handler uses that null to
 * choose between failing initialize and notifying broadcastControl. Every LiveFrame write is
 * followed by notifyChanged.
 */
package com.bririnix.video.live.streaming.controller;

import android.util.Pair;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.video.common.livestreaming.LiveStreamingError;
import com.bririnix.video.live.analytics.LiveBroadcastLogger;
import com.bririnix.video.live.analytics.LiveEvent;
import com.bririnix.video.live.analytics.LiveFrame;
import com.bririnix.video.live.streaming.common.BroadcastException;
import com.bririnix.video.live.streaming.common.BroadcastFailureType;
import com.bririnix.video.live.streaming.common.LiveStreamingFailure;
import com.bririnix.video.live.streaming.common.RecordedFile;
import com.bririnix.video.live.streaming.common.RendererState;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.util.StringUtils;

/**
 * Receives the streamer callbacks of a {@link LiveBroadcastSession}.
 */
final class SessionCallbacks implements com.facebook.w.a.bb {
    final LiveBroadcastSession session;

    public SessionCallbacks(LiveBroadcastSession session) {
        this.session = session;
    }

    @Override
    public final void b() {
        this.session.logger.logEvent("didStartLiveStream", "");
        // Only when saving to the camera roll, logs a DVR start with config.H, I, K and J under
        // the width, height, fps and bitrate keys, plus the disk-full flag.
        if (this.session.shouldSaveToCameraRoll) {
            LiveBroadcastLogger logger = this.session.logger;
            int c = this.session.config.H;
            int d = this.session.config.I;
            int e = this.session.config.K;
            int f = this.session.config.J;
            boolean diskFull = this.session.dvrMuxer.isDiskFull();
            AnalyticsEvent event = logger.createEvent(LiveEvent.BROADCAST_DVR_START)
                    .putString("m_pk", logger.mediaId).putInt("dvr_width", c).putInt("dvr_height", d)
                    .putInt("dvr_fps", e).putInt("dvr_bitrate", f)
                    .putBoolean("dvr_disk_full", diskFull);
            ForwardingAnalyticsLogger.getInstance().log(event);
        }
    }

    @Override
    public final void c() {
        this.session.logger.logEvent("didStopLiveStream", "");
        // Null when the stop did not come through stopLiveStream or was already reported; clearing
        // it makes a repeat report do nothing.
        if (this.session.stopLiveStreamCallback != null) {
            this.session.stopLiveStreamCallback.onComplete();
            this.session.stopLiveStreamCallback = null;
        }
    }

    @Override
    public final void a(Pair<Integer, Integer> pair) {
        // first is used as width and second as height.
        this.session.liveFrame.setStreamSize(pair.first.intValue(), pair.second.intValue());
        this.session.logger.logEvent("didInitializeLiveStream", "");
        // initialize completes with streamer.G(), and the callback is cleared so a later broadcast
        // failure goes to broadcastControl instead.
        ResultCallback.deliverSuccess(this.session.initCallback, this.session.streamer.G());
        this.session.initCallback = null;
        // Only after that is the streamer told to continue: fbStreamer.a() or message 1 at the
        // front of the legacy queue.
        if (this.session.useFbRtmpStreamer) {
            this.session.fbStreamer.a();
        } else {
            com.facebook.w.a.bg legacyStreamer = this.session.legacyStreamer;
            legacyStreamer.d.sendMessageAtFrontOfQueue(legacyStreamer.d.obtainMessage(1));
        }
    }

    @Override
    public final void d() {
        this.session.logger.logEvent("onRtmpFinished", "");
    }

    @Override
    public final void a(boolean wasDvrEnabled, Exception exception) {
        boolean saved = true;
        boolean hasRecording = this.session.streamer.F();
        // A DVR failure is logged only when a recording was expected, by camera-roll saving or
        // wasDvrEnabled, but streamer.F() reports none; a given exception is logged instead of the
        // state description.
        if ((this.session.shouldSaveToCameraRoll || wasDvrEnabled) && !hasRecording) {
            String state = this.session.useFbRtmpStreamer ? this.session.fbStreamer.d().toString()
                    : this.session.legacyStreamer.c.toString();
            this.session.errorLogger.logFailure(exception != null
                    ? new LiveStreamingFailure("DVR Failure", exception)
                    : new LiveStreamingFailure("RtmpLiveStreamingSession", "DVR unavailable",
                    StringUtils.format("state: %s, shouldSaveToCameraRoll: %b, wasDvrEnabled: %b, discFull: %b",
                    state, Boolean.valueOf(this.session.shouldSaveToCameraRoll), Boolean.valueOf(wasDvrEnabled),
                    Boolean.valueOf(this.session.dvrMuxer.isDiskFull()))));
        }
        // Outcomes are checked in order failed, missing, full, ok, e.g. no exception, a recording
        // present and a full disk logs dvr:full.
        this.session.logger.logEvent("didStopBroadcast",
                exception != null ? "dvr:failed"
                        : !hasRecording ? "dvr:missing"
                        : this.session.dvrMuxer.isDiskFull() ? "dvr:full" : "dvr:ok");
        // The path comes from streamer.f() only when saving to the camera roll; the saved flag is
        // false when not saving or the disk is full.
        ResultCallback.deliverSuccess(this.session.stopCallback,
                new RecordedFile(this.session.shouldSaveToCameraRoll ? this.session.streamer.f() : null,
                !this.session.shouldSaveToCameraRoll || this.session.dvrMuxer.isDiskFull() ? false : saved));
        this.session.stopCallback = null;
    }

    @Override
    public final void a(LiveStreamingError liveStreamingError) {
        this.session.errorLogger.logWarning(liveStreamingError);
        // A warning also attaches broadcastControl to the session with the error text as the
        // reason.
        this.session.broadcastControl.attachWithReason(this.session, liveStreamingError.toString());
    }

    @Override
    public final void b(LiveStreamingError liveStreamingError) {
        com.facebook.c.a.a.b("RtmpLiveStreamingSession", "onBroadcastFailed", liveStreamingError.a);
        this.session.errorLogger.logError(liveStreamingError);
        // Before initialize has completed, a failure fails its callback with InitFailure; after
        // that the same exception goes to broadcastControl.
        if (this.session.initCallback != null) {
            this.session.initCallback.onFailure(new BroadcastException(BroadcastFailureType.InitFailure,
                    "BroadcastFailed", liveStreamingError.descripton));
            this.session.initCallback = null;
        } else {
            this.session.broadcastControl.attachWithCallback(this.session,
                    new BroadcastException(BroadcastFailureType.InitFailure, "BroadcastFailed",
                    liveStreamingError.descripton));
        }
    }

    @Override
    public final void a(long timestamp) {
        // Stored for getLastTimestamp before broadcastControl starts.
        this.session.lastTimestamp = timestamp;
        this.session.broadcastControl.start();
    }

    @Override
    public final void b(long position) {
        this.session.logger.logEvent("onBroadcastInterrupted",
                StringFormatUtil.formatStrLocaleSafe("position: %d", new Object[]{Long.valueOf(position)}));
    }

    @Override
    public final void a() {
        this.session.logger.logEvent("didResumeStreaming", "");
        this.session.broadcastControl.attach(this.session);
    }

    @Override
    public final void b(int i) {
        // The update is handed off with the session handler, and started is set so updateStats
        // begins publishing stats.
        com.facebook.tools.dextr.runtime.a.e.a(this.session.handler, new ElapsedTimeUpdate(this, i), -975790161);
        this.session.started = true;
    }

    @Override
    public final void a(boolean isVideo, int bitrate) {
        // isVideo picks which bitrate field of the frame changes.
        if (isVideo) {
            LiveFrame liveFrame = this.session.liveFrame;
            liveFrame.videoBitrate = bitrate;
            liveFrame.notifyChanged();
        } else {
            LiveFrame liveFrame2 = this.session.liveFrame;
            liveFrame2.audioBitrate = bitrate;
            liveFrame2.notifyChanged();
        }
    }

    @Override
    public final void a(String streamInfo) {
        LiveFrame liveFrame = this.session.liveFrame;
        liveFrame.streamInfo = streamInfo;
        liveFrame.notifyChanged();
        // The encoder name is published alongside the stream info; it may be null or
        // "unsupported".
        liveFrame = this.session.liveFrame;
        liveFrame.encoderName = this.session.encoderName;
        liveFrame.notifyChanged();
    }

    @Override
    public final void a(int i) {
        // lagState is recorded on every report, but logging and setQuality run only when the
        // mapped state changes, e.g. two reports mapping to the same state trigger setQuality
        // once.
        com.facebook.video.common.livestreaming.z networkState = com.facebook.video.common.livestreaming.z.a(i);
        this.session.liveFrame.lagState = i;
        if (this.session.networkState != networkState) {
            this.session.logger.logEvent("onNetworkStatusFetchComplete",
                    StringFormatUtil.formatStrLocaleSafe("networkState: %s, lagState %d",
                    new Object[]{networkState, Integer.valueOf(i)}));
            this.session.networkState = networkState;
            this.session.broadcastControl.setQuality(RendererState.fromValue(i));
        }
    }
}
