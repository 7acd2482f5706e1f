/*
 * Wraps one of two streamer stacks behind LiveBroadcast and mirrors their reports into a LiveFrame
 * and a logger. The constructor validates its arguments, sizes the frame, configures a
 * BitrateResizer, optionally names an H.264 encoder, and builds either the useFbRtmpStreamer stack
 * around a listener registry or the legacy streamer; the one built is also kept in streamer for
 * the calls both share. prepare is the only place a SessionCallbacks is created and handed to the
 * streamer, and SessionCallbacks is what completes and clears the callbacks that initialize,
 * stopLiveStream and stopBroadcast store in fields.
 */
package com.bririnix.video.live.streaming.controller;

import com.dalnera.settings.prefs.AppPreferences;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.facebook.video.common.livestreaming.ah;
import com.facebook.xanalytics.XAnalyticsAdapterHolder;
import com.bririnix.video.live.analytics.LiveBroadcastLogger;
import com.bririnix.video.live.analytics.LiveFrame;
import com.bririnix.video.live.streaming.common.BroadcastControl;
import com.bririnix.video.live.streaming.common.BroadcastErrorLogger;
import com.bririnix.video.live.streaming.common.BroadcastType;
import com.bririnix.video.live.streaming.common.LiveBroadcast;
import com.bririnix.video.live.streaming.common.RecordedFile;
import com.bririnix.video.live.streaming.common.StreamSettings;
import com.dalnera.common.async.CompletionCallback;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.video.VideoDeviceUtil;

import java.util.List;

/**
 * An RTMP live broadcast session.
 */
@TargetApi(18)
public final class LiveBroadcastSession implements LiveBroadcast {
    /**
     * Set by SessionCallbacks from streamer reports and returned by getLastTimestamp; 0 until the
     * first report.
     */
    long lastTimestamp;
    /**
     * Set by SessionCallbacks on each elapsed-time report; until the first one updateStats does
     * nothing.
     */
    boolean started;
    /**
     * Pending initialize result; SessionCallbacks completes it once, with the stream list or an
     * InitFailure, then nulls it, and a later broadcast failure goes to broadcastControl instead.
     */
    ResultCallback<List<com.facebook.video.common.livestreaming.e>> initCallback;
    ResultCallback<RecordedFile> stopCallback;
    /**
     * Completed by SessionCallbacks when the streamer reports the live stream stopped, then
     * cleared; a second stopLiveStream before that keeps only the newer callback.
     */
    CompletionCallback stopLiveStreamCallback;
    /**
     * Created in prepare, so it is null until prepare runs, which stopBroadcast checks.
     */
    private SavePickerFragment savePicker;
    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, so the
     * session must be built on a looper thread.
     */
    final Handler handler;
    /**
     * Starts at NORMAL; only a change away from the stored state is logged and forwarded to
     * broadcastControl.
     */
    com.facebook.video.common.livestreaming.z networkState;
    final Runnable sessionTask;
    final com.facebook.w.a.b.b config;
    public final LiveBroadcastLogger logger;
    public final LiveFrame liveFrame;
    final BroadcastErrorLogger errorLogger;
    final BroadcastControl broadcastControl;
    private final BitrateResizer bitrateResizer;
    /**
     * null when the encoder-name experiment is off, "unsupported" when no H.264 encoder is listed.
     */
    final String encoderName;
    final boolean shouldSaveToCameraRoll;
    final DvrMuxer dvrMuxer;
    final boolean useFbRtmpStreamer;
    /**
     * listenerRegistry and fbStreamer are set only on the useFbRtmpStreamer path and
     * legacyStreamer only on the other, so every access to them is guarded by useFbRtmpStreamer.
     */
    final com.facebook.w.a.ad listenerRegistry;
    final com.facebook.w.a.u fbStreamer;
    /**
     * Same object as fbStreamer or legacyStreamer, used for calls both stacks support.
     */
    public final com.facebook.w.a.bi streamer;
    final com.facebook.w.a.bg legacyStreamer;

    public LiveBroadcastSession(Context context, Looper looper, com.facebook.w.a.b.b config, StreamSettings streamSettings,
            int viewWidth, int viewHeight, LiveBroadcastLogger logger, LiveFrame liveFrame,
            BroadcastErrorLogger broadcastErrorLogger, BroadcastControl broadcastControl) {
        this.handler = new Handler();
        this.networkState = com.facebook.video.common.livestreaming.z.NORMAL;
        this.sessionTask = new SessionUpdateRunnable(this);
        // config, logger, liveFrame and broadcastControl must be non-null; broadcastErrorLogger is
        // stored without a check.
        if (config == null) {
            throw new NullPointerException();
        }
        this.config = config;
        if (logger == null) {
            throw new NullPointerException();
        }
        this.logger = logger;
        if (liveFrame == null) {
            throw new NullPointerException();
        }
        this.liveFrame = liveFrame;
        this.errorLogger = broadcastErrorLogger;
        if (broadcastControl == null) {
            throw new NullPointerException();
        }
        this.broadcastControl = broadcastControl;
        Integer.valueOf(this.config.u);
        Integer.valueOf(this.config.v);
        this.liveFrame.setVideoSize(this.config.u, this.config.v);
        // When config.q is set, the frame's dvrSize is built from config.H and config.I and
        // listeners are notified.
        if (this.config.q) {
            LiveFrame liveFrame2 = this.liveFrame;
            int width = this.config.H;
            int height = this.config.I;
            Pair pair = new Pair(Integer.valueOf(width), Integer.valueOf(height));
            liveFrame2.dvrSize = pair;
            liveFrame2.notifyChanged();
        }
        // Resizing is enabled only when config.z is false, the device is not low-end and the
        // resize experiment is on.
        this.bitrateResizer = new BitrateResizer(!config.z && !VideoDeviceUtil.isLowEndDevice()
                && AccessExperiments.instaVideoAbrResizeEnabled.get().booleanValue());
        BitrateResizer bitrateResizer2 = this.bitrateResizer;
        int maxBitrate = this.config.u;
        int defaultHeight = this.config.v;
        bitrateResizer2.maxBitrate = maxBitrate;
        bitrateResizer2.defaultHeight = defaultHeight;
        // The 1.0f factor forces float division, e.g. 720 by 1280 gives 0.5625 rather than 0; a
        // zero viewHeight yields Infinity or NaN, not an exception.
        bitrateResizer2.bitsPerPixel = (1.0f * viewWidth) / viewHeight;
        // Links the resizer back to this session; stopBroadcast clears the link.
        this.bitrateResizer.resizeListener = new BitrateResizeListener(this);
        if (AccessExperiments.liveBroadcastReportVideoEncoderName.get().booleanValue()) {
            // Picks the first encoder that supports H.264.
            MediaCodecInfo mediaCodecInfo = null;
            int codecCount = MediaCodecList.getCodecCount();
            int codecIndex = 0;
            // The labelled break leaves both loops on the first match, so MediaCodecList order
            // decides which encoder is named.
            search:
            while (codecIndex < codecCount) {
                MediaCodecInfo codecInfoAt = MediaCodecList.getCodecInfoAt(codecIndex);
                if (codecInfoAt.isEncoder()) {
                    String[] supportedTypes = codecInfoAt.getSupportedTypes();
                    for (String supportedType : supportedTypes) {
                        if (supportedType.equalsIgnoreCase("video/avc")) {
                            mediaCodecInfo = codecInfoAt;
                            break search;
                        }
                    }
                }
                codecIndex++;
            }
            this.encoderName = mediaCodecInfo != null ? mediaCodecInfo.getName() : "unsupported";
        } else {
            this.encoderName = null;
        }
        // Both experiment flags are read once and fixed for the session: both feed
        // TransitionListener, and the ABR-stats flag also goes into the streamer stack.
        boolean booleanValue = AccessExperiments.liveBroadcastReportRtmpAbrStats.get().booleanValue();
        boolean booleanValue2 = AccessExperiments.liveBroadcastReportRtmpUpdates.get().booleanValue();
        this.shouldSaveToCameraRoll = streamSettings.shouldSaveToCameraRoll;
        this.dvrMuxer = new DvrMuxer(context);
        this.useFbRtmpStreamer = AccessExperiments.igUseFbRtmpStreamerEnabled.get().booleanValue();
        // The mute preference defaults to false and is applied at the end of the constructor
        // through the same streamer call setMuted uses.
        boolean showMute = AppPreferences.getInstance().prefs.getBoolean("show_iglive_mute", false);
        XAnalyticsAdapterHolder xAnalyticsAdapterHolder = new XAnalyticsAdapterHolder(new TransitionListener(booleanValue, booleanValue2));
        if (this.useFbRtmpStreamer) {
            this.listenerRegistry = new com.facebook.w.a.ad();
            com.facebook.w.a.ad registry = this.listenerRegistry;
            com.facebook.w.a.b.b sessionConfig = this.config;
            BitrateResizer resizer = this.bitrateResizer;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Handler looperHandler = new Handler(looper);
            // Built inside out: each object wraps the previous one, the same registry and config
            // are shared across layers, and the outermost becomes both fbStreamer and streamer.
            ah handlerBundle = new ah(mainHandler, new com.facebook.w.a.w(mainHandler), RealtimeSinceBootClock.a,
                    new com.facebook.w.a.z(registry), new com.facebook.w.a.x(sessionConfig, booleanValue, resizer),
                    new com.facebook.w.a.y(looperHandler));
            com.facebook.video.common.livestreaming.ag liveStreamer = new com.facebook.video.common.livestreaming.ag(handlerBundle);
            com.facebook.w.a.j streamerDelegate = new com.facebook.w.a.j(liveStreamer, registry);
            com.facebook.video.common.rtmpstreamer.w rtmpStreamer = new com.facebook.video.common.rtmpstreamer.w(
                    streamerDelegate, new com.facebook.w.a.v(xAnalyticsAdapterHolder));
            com.facebook.w.a.h dvrStreamer = new com.facebook.w.a.h(rtmpStreamer, this.dvrMuxer, registry, sessionConfig);
            com.facebook.video.common.rtmpstreamer.h rtmpSession = new com.facebook.video.common.rtmpstreamer.h(dvrStreamer, resizer);
            this.streamer = this.fbStreamer = new com.facebook.w.a.u(rtmpSession, registry, sessionConfig);
            this.legacyStreamer = null;
        } else {
            this.streamer = this.legacyStreamer = new com.facebook.w.a.bg(this.config, this.bitrateResizer, looper,
                    xAnalyticsAdapterHolder, this.dvrMuxer, booleanValue);
            this.fbStreamer = null;
            this.listenerRegistry = null;
        }
        this.streamer.a(showMute);
    }

    @Override
    public final void release() {
        this.streamer.E();
    }

    @Override
    public final void prepare(CompletionCallback callback) {
        // Each prepare replaces any earlier picker; its PrepareCallback wraps the caller's
        // callback.
        this.savePicker = new SavePickerFragment(this.config.l, new PrepareCallback(this, callback), this.logger);
        if (this.useFbRtmpStreamer) {
            // On this path the picker and a new SessionCallbacks go to the registry, then settings
            // copied field by field from config are passed to fbStreamer.
            this.listenerRegistry.a(this.savePicker);
            this.listenerRegistry.a(new SessionCallbacks(this));
            com.facebook.video.common.livestreaming.i fbStreamer = this.fbStreamer;
            com.facebook.w.a.b.b bVar = this.config;
            com.facebook.video.common.livestreaming.c.c cVar2 = new com.facebook.video.common.livestreaming.c.c();
            cVar2.a = bVar.a;
            cVar2.b = bVar.b;
            cVar2.c = bVar.c;
            cVar2.d = bVar.d;
            cVar2.e = bVar.e;
            cVar2.f = bVar.p;
            cVar2.g = bVar.S;
            cVar2.i = bVar.T;
            cVar2.j = bVar.R;
            cVar2.k = bVar.s;
            cVar2.l = bVar.D;
            fbStreamer.a(new com.facebook.video.common.livestreaming.c.d(cVar2));
            return;
        }
        // On the legacy path both are assigned directly, then message 0 is placed at the front of
        // the legacy queue so it runs ahead of anything already waiting.
        this.legacyStreamer.f_3 = this.savePicker;
        this.legacyStreamer.e_3 = new SessionCallbacks(this);
        com.facebook.w.a.bg legacy = this.legacyStreamer;
        legacy.d.sendMessageAtFrontOfQueue(legacy.d.obtainMessage(0));
    }

    @Override
    public final void initialize(ResultCallback<List<com.facebook.video.common.livestreaming.e>> callback) {
        // Stored before the streamer is asked, so a reply through SessionCallbacks finds it.
        this.initCallback = new InitializeCallback(this, callback);
        if (this.useFbRtmpStreamer) {
            this.fbStreamer.a(1.0f);
            return;
        }
        com.facebook.w.a.bg legacy = this.legacyStreamer;
        // Like the other path, passes 1.0f, here boxed in message 7 at the front of the queue.
        legacy.d.sendMessageAtFrontOfQueue(legacy.d.obtainMessage(7, Float.valueOf(1.0f)));
    }

    @Override
    public final void setMuted(boolean isMuted) {
        this.streamer.a(isMuted);
    }

    @Override
    public final void stopLiveStream(boolean restart, CompletionCallback callback) {
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.sessionTask);
        // Stored before the streamer stops so SessionCallbacks can complete it.
        this.stopLiveStreamCallback = callback;
        if (!this.useFbRtmpStreamer) {
            this.legacyStreamer.b.c();
        }
        this.streamer.d(restart);
    }

    @Override
    public final void stopBroadcast(boolean seal, ResultCallback<RecordedFile> callback) {
        Boolean.valueOf(seal);
        // The picker is null if prepare never ran.
        if (this.savePicker != null) {
            SavePickerFragment savePickerFragment = this.savePicker;
            com.facebook.tools.dextr.runtime.a.e.a(savePickerFragment.handler, savePickerFragment.runnable);
        }
        // Stored before the streamer is told to stop, so the stop report through SessionCallbacks
        // finds it.
        this.stopCallback = new StopBroadcastCallback(this, callback);
        if (this.useFbRtmpStreamer && this.fbStreamer.c()) {
            this.fbStreamer.a(true, true);
        }
        this.streamer.b(seal);
        // The event name records whether the broadcast was sealed.
        this.logger.logEvent(seal ? "stopBroadcastAndSeal" : "stopBroadcastNoSeal", "");
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, null);
        // Detaches this session from the resizer's listener slot set in the constructor.
        this.bitrateResizer.resizeListener = null;
    }

    @Override
    public final long getLastTimestamp() {
        return this.lastTimestamp;
    }

    @Override
    public final void updateStats() {
        if (this.started) {
            // The streamer gets true only when the experiment's integer value is exactly 2; any
            // other value passes false.
            boolean includeStats = AccessExperiments.liveBroadcastIncludeRtmpStats.get().intValue() == 2;
            this.streamer.c(includeStats);
            LiveFrame frame = this.liveFrame;
            frame.stats = this.streamer.D();
            frame.notifyChanged();
        }
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final BroadcastType getBroadcastType() {
        return BroadcastType.LIVESWAP_RTMP;
    }
}
